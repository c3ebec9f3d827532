/*
 * Builds a dialog with a CalendarView, a 24-hour TimePicker and a close button, and sends every
 * date change, time change and close click to one AbstractDateTimePickerAction, which is also
 * handed this picker. A constructor fills the pickers and the two header texts, either from the
 * given time and date strings or from the current moment. The month limit and the two area flags
 * are read only when goster applies them and shows the dialog. When both areas are shown, tapping
 * a header text switches between the pickers and enlarges and tints the active text.
 */
package net.evnofen.sfm.uihelper;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import iss.mobilhizmet.senkron.net.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class BaseDateTimePicker {
    public TextView hourText;
    public TextView dateText;

    /**
     * Text sizes are in sp and are the two ends of the enlarge and shrink animations, which run
     * for animationDuration milliseconds.
     */
    final float smallSize = 12f;
    final float bigSize = 20f;

    final int animationDuration = 250;

    private final String dateFormat = "dd.MM.yy";

    /**
     * Number of months back from today that the calendar may reach; 0 leaves the minimum date
     * unset.
     */
    private int ayOnce = 0;
    private boolean tarihAlaniGozuksunmu = true, saatAlaniGozuksunmu = true;

    //region properties

    private Dialog dialog;
    private CalendarView datePicker;
    private TimePicker timePicker;

    //endregion

    public int getAyOnce() {
        return ayOnce;
    }

    public void setAyOnce(int ayOnce) {
        this.ayOnce = ayOnce;
    }

    public boolean isSaatAlaniGozuksunmu() {
        return saatAlaniGozuksunmu;
    }

    public void setSaatAlaniGozuksunmu(boolean saatAlaniGozuksunmu) {
        this.saatAlaniGozuksunmu = saatAlaniGozuksunmu;
    }

    public boolean isTarihAlaniGozuksunmu() {
        return tarihAlaniGozuksunmu;
    }

    public void setTarihAlaniGozuksunmu(boolean tarihAlaniGozuksunmu) {
        this.tarihAlaniGozuksunmu = tarihAlaniGozuksunmu;
    }

    //region methods

    //region change picker view

    public void changePicker(TextView textView) {
        // The tag is set only by focusView and removeFocusFromView, so initPicker must have run
        // before any tap or the Boolean unboxing fails. A tap on the already active text returns
        // here, so its enlarge animation does not replay.
        if (((Boolean) textView.getTag(R.id.isTxtViewFocused))) return;

        // Any text other than hourText is treated as the date header.
        if (textView == hourText) {
            focusView(hourText);
            removeFocusFromView(dateText);
            showHourViewView();
        } else {
            focusView(dateText);
            removeFocusFromView(hourText);
            showDatePickerView();
        }
    }

    private void showHourViewView() {
        timePicker.setVisibility(View.VISIBLE);
        datePicker.setVisibility(View.GONE);
    }

    private void showDatePickerView() {
        timePicker.setVisibility(View.GONE);
        datePicker.setVisibility(View.VISIBLE);
    }

    //endregion

    //region enlarge-shrink

    private void focusView(TextView textView) {
        enlarge(textView);
        textView.setTextColor(textView.getContext().getResources().getColor(R.color.colorAccent));
        changeTextViewState(textView, true);
    }

    private void removeFocusFromView(TextView textView) {
        shrink(textView);
        textView.setTextColor(textView.getContext().getApplicationContext().getResources().getColor(R.color.colorPrimary));
        changeTextViewState(textView, false);
    }

    private void changeTextViewState(TextView textView, boolean hasFocus) {
        // The stored Boolean is what changePicker reads to ignore taps on the already active text.
        textView.setTag(R.id.isTxtViewFocused, hasFocus);
    }

    private void enlarge(final TextView textView) {
        // Each call starts a new animator from 12 to 20 over 250 ms, and setTextSize(float) treats
        // each frame's value as sp.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(smallSize, bigSize);
        valueAnimator.setDuration(animationDuration);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                textView.setTextSize(value);
            }
        });

        valueAnimator.start();
    }

    private void shrink(final TextView textView) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(bigSize, smallSize);
        valueAnimator.setDuration(animationDuration);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                textView.setTextSize(value);
            }
        });

        valueAnimator.start();
    }

    //endregion

    //region set textTexts

    public void setHourText(Calendar baseDate) {
        // Formatting of the hour text is left to BaseDate.
        BaseDate bsDate = new BaseDate(baseDate);
        hourText.setText(bsDate.getSaatDakika());
    }

    public void setDateText(Calendar baseDate) {
        // Gives a two-digit day, month and year joined by dots, using the device's default locale.
        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
        dateText.setText(dateFormatter.format(baseDate.getTime()));
    }

    //endregion
    //endregion

    public BaseDateTimePicker(final Activity anaContext, final AbstractDateTimePickerAction changeAction, String Tarih, String Saat) {
        dialog = new Dialog(anaContext);
        dialog.setContentView(R.layout.date_time_picker);
        // changeAction gets this picker before any of its listeners are attached.
        changeAction.setBaseDateTimePicker(this);

        datePicker = dialog.getWindow().findViewById(R.id.datepicker_datepicker);
        timePicker = dialog.getWindow().findViewById(R.id.datepicker_timepicker);
        Button btnKapat = dialog.getWindow().findViewById(R.id.btn_datepicker_kapat);
        Calendar calendar = Calendar.getInstance();

        if (Saat != null) {
            // The first two colon-separated parts are read as hour and minute, so "14:30" gives 14
            // and 30. A string without a colon fails on the array access.
            String[] splitSaat = Saat.split(":");
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(splitSaat[0]));
            calendar.set(Calendar.MINUTE, Integer.parseInt(splitSaat[1]));
            // These values are set before the time listener is attached below, so they do not
            // reach changeAction.
            timePicker.setCurrentHour(Integer.parseInt(splitSaat[0]));
            timePicker.setCurrentMinute(Integer.parseInt(splitSaat[1]));
        } else {
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        }
        if (Tarih != null) {
            // Parts are read as day, month and year, and the year is used as written. The month is
            // lowered by one because Calendar counts months from zero, so 3 is stored as 2.
            // Without a date, the calendar view keeps its own default.
            String[] splitTarih = Tarih.split("\\.");
            calendar.set(Calendar.YEAR, Integer.parseInt(splitTarih[2]));
            calendar.set(Calendar.MONTH, Integer.parseInt(splitTarih[1]) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(splitTarih[0]));
            datePicker.setDate(calendar.getTimeInMillis());
        }


        btnKapat.setOnClickListener(changeAction);

        // changeAction starts from this combined date and time; the other constructor does not
        // pass one.
        changeAction.setSecilenTarihSaat(calendar);

        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener(changeAction);

        datePicker.setOnDateChangeListener(changeAction);

        hourText = dialog.findViewById(R.id.hour_picker_text);
        dateText = dialog.findViewById(R.id.date_picker_text);

        //region get date and set text

        //Initially hour is displayed
        setDateText(calendar);
        // Both headers are filled from the same calendar, so they show the starting moment before
        // any change.
        setHourText(calendar);

    }

    /**
     * Same set-up as the other constructor, but it always starts at the current moment and gives
     * changeAction no starting calendar.
     */
    public BaseDateTimePicker(final Activity anaContext, final AbstractDateTimePickerAction changeAction) {
        dialog = new Dialog(anaContext);
        dialog.setContentView(R.layout.date_time_picker);
        changeAction.setBaseDateTimePicker(this);

        datePicker = dialog.getWindow().findViewById(R.id.datepicker_datepicker);
        timePicker = dialog.getWindow().findViewById(R.id.datepicker_timepicker);
        Button btnKapat = dialog.getWindow().findViewById(R.id.btn_datepicker_kapat);
        btnKapat.setOnClickListener(changeAction);
        Calendar calendar = Calendar.getInstance();

        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

        timePicker.setOnTimeChangedListener(changeAction);

        datePicker.setOnDateChangeListener(changeAction);

        hourText = dialog.findViewById(R.id.hour_picker_text);
        dateText = dialog.findViewById(R.id.date_picker_text);

        //region get date and set text

        //Initially hour is displayed
        setDateText(calendar);
        setHourText(calendar);
    }

    //region public methods

    public void goster() {
        // Visibility is reapplied from the flags on every call, and initPicker may then hide the
        // calendar again.
        if (!tarihAlaniGozuksunmu) datePicker.setVisibility(View.GONE);
        else datePicker.setVisibility(View.VISIBLE);
        if (!saatAlaniGozuksunmu) timePicker.setVisibility(View.GONE);
        else timePicker.setVisibility(View.VISIBLE);
        // With ayOnce 3, the earliest selectable moment is now minus three months, and a negative
        // value moves the limit forward. A later call with 0 leaves an earlier limit in place.
        if (ayOnce != 0) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, -ayOnce);
            datePicker.setMinDate(c.getTimeInMillis());
        }
        datePicker.setShowWeekNumber(false);
        initPicker();
        dialog.show();
    }

    private void initPicker() {
        // With either area hidden there is nothing to switch, so the header row and tap handlers
        // are left as they are.
        if (!tarihAlaniGozuksunmu || !saatAlaniGozuksunmu) return;
        LinearLayout ll = dialog.findViewById(R.id.ll_datepicker_text);
        // The hour picker starts active, so the calendar goster just showed is hidden again. These
        // calls also set both focus tags that changePicker reads.
        focusView(hourText);
        removeFocusFromView(dateText);
        ll.setVisibility(View.VISIBLE);
        showHourViewView();
        // The listeners are attached again on every goster call, each one replacing the previous
        // one.
        hourText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePicker(hourText);
            }
        });
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePicker(dateText);
            }
        });
    }

    public void gizle() {
        if (dialog != null) dialog.dismiss();
    }
    //endregion
}
