/*
 * Shows a MessageFragment as the whole content; it is added only on a fresh start, because after a
 * restart the fragment manager restores the earlier one.
 */
package app.day.loucldapp.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.day.loucldapp.fragment.MessageFragment;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageFragment()).commit();
        }
    }
}
