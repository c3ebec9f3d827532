/*
 * Collects a date and a time from a BaseDateTimePicker into one Calendar and keeps the picker's
 * date and hour texts in step with it. Each change is then passed to the subclass together with
 * the caller id the action was built with. setBaseDateTimePicker must be called before any
 * callback arrives, because every callback uses the picker. One subclass can serve several pickers
 * by checking that id.
 */
package net.evnofen.sfm.uihelper;

import android.view.View;
import android.widget.CalendarView;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Listens to a BaseDateTimePicker for the view whose id it was made with: date and time changes
 * update the selection and the picker's texts, the close button hides the picker and reports the
 * selection, which is null when nothing was chosen.
 */
public abstract class AbstractDateTimePickerAction implements View.OnClickListener,
        TimePicker.OnTimeChangedListener, CalendarView.OnDateChangeListener {

    /**
     * Passed unchanged to every abstract callback, so the subclass can tell which picker fired.
     */
    private final int cagiriciIdsi;
    private BaseDateTimePicker baseDateTimePicker;
    /**
     * Stays null until a date or time changes or the setter is called, and onClick reports it as
     * it is.
     */
    private Calendar secilenTarihSaat;

    public AbstractDateTimePickerAction(int cagiriciIdsi) {
        this.cagiriciIdsi = cagiriciIdsi;
    }

    public void setBaseDateTimePicker(BaseDateTimePicker baseDateTimePicker) {
        this.baseDateTimePicker = baseDateTimePicker;
    }

    public void setSecilenTarihSaat(Calendar secilenTarihSaat) {
        this.secilenTarihSaat = secilenTarihSaat;
    }

    /**
     * Creates the selection from the current moment on first use. A time change made before any
     * date change therefore keeps today's date.
     */
    private Calendar secim() {
        if (secilenTarihSaat == null)
            secilenTarihSaat = Calendar.getInstance();
        return secilenTarihSaat;
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        // Only the year, month and day are replaced, so an hour chosen earlier is kept. The month
        // comes from CalendarView and is 0-based.
        secim().set(year, month, dayOfMonth);
        baseDateTimePicker.setDateText(secilenTarihSaat);
        tarihDegistiAction(view, year, month, dayOfMonth, cagiriciIdsi);
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Going through secim() makes the field non-null for the next line. For example, 14:05
        // sets HOUR_OF_DAY to 14 and MINUTE to 5 and leaves the seconds unchanged.
        secim().set(Calendar.HOUR_OF_DAY, hourOfDay);
        secilenTarihSaat.set(Calendar.MINUTE, minute);
        baseDateTimePicker.setHourText(secilenTarihSaat);
        zamanDegistiAction(view, hourOfDay, minute, cagiriciIdsi);
    }

    @Override
    public void onClick(View view) {
        // The picker is hidden before the subclass hears of the close, so the callback can open
        // another dialog.
        baseDateTimePicker.gizle();
        onTarihZamanKutusuKapandi(view, secilenTarihSaat, cagiriciIdsi);
    }

    public abstract void tarihDegistiAction(CalendarView view, int year, int monthOfYear, int dayOfMonth, int cagiriciIdsi);

    public abstract void zamanDegistiAction(TimePicker view, int hourOfDay, int minute, int cagiriciIdsi);

    public abstract void onTarihZamanKutusuKapandi(View gorunum, Calendar secilenTarihVeyaSaat, int cagiriciIdsi);
}
