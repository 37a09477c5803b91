/*
 * Empty FragmentActivity subclass that adds no behaviour of its own.
 */
package jp.obvibex.flamework;

import android.support.v4.app.FragmentActivity;

public class CameraFragmentActivity extends FragmentActivity {
}
