/* Stand-in for androidx.appcompat AppCompatActivity (not available here): a FragmentActivity; the theme's
 * action bar is the platform one. */
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
