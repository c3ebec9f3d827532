/*
 * Declares an empty AppCompatActivity subclass with no behaviour of its own.
 */
package net.evnofen.sfm.mobilhizmet;

import androidx.appcompat.app.AppCompatActivity;

public class PDFViewActivity extends AppCompatActivity {
}
