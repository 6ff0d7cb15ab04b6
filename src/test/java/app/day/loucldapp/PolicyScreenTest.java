/*
 * Opens UserHttpsActivity with and without an int extra named tag and checks which policy text it
 * shows, and that the title bar's back control finishes it. policyText trims the text, so
 * surrounding whitespace cannot break the startsWith and endsWith checks.
 */
package app.day.loucldapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import app.day.loucldapp.activity.UserHttpsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PolicyScreenTest {

    private static UserHttpsActivity open(Intent intent) {
        return Robolectric.buildActivity(UserHttpsActivity.class, intent).setup().get();
    }

    private static String policyText(UserHttpsActivity activity) {
        return ((TextView) activity.findViewById(R.id.user_http_hide)).getText().toString().trim();
    }

    @Test
    public void tagOneShowsTheCollectionText() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHttpsActivity.class).putExtra("tag", 1);
        String text = policyText(open(intent));
        // With tag 1 only the collection part shows: it starts with its own heading and lacks the
        // contact block's postal line.
        assertTrue(text.startsWith("1.信息收集"));
        assertFalse(text.contains("邮编"));
    }

    @Test
    public void withoutTagShowsThePolicyEndingWithTheContactBlock() {
        String text = policyText(open(new Intent(RuntimeEnvironment.getApplication(), UserHttpsActivity.class)));
        assertTrue(text.startsWith("隐私政策"));
        assertTrue(text.endsWith("邮编：000000"));
    }

    @Test
    public void backControlClosesTheScreen() {
        UserHttpsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), UserHttpsActivity.class));
        assertFalse(activity.isFinishing());
        ((ViewGroup) activity.findViewById(R.id.titlebar)).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
