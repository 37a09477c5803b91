/*
 * Robolectric tests that drive the value input screens the way a user does. field() must run
 * before each screen is built, because it puts the target TextView, a matching Item and a digit
 * count into InputBaseActivity's static fields, and the screen reads them from there when it
 * opens. press() then clicks buttons by id in the given order. The checks cover the text shown
 * while editing and what OK (button_settei) or blank writes back into the same field and
 * InputBaseActivity.item.
 */
package jp.obvibex.flamework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.obvibex.geppou.R;

/** The input screens write the entered value back to the calling field and its item. */
@RunWith(RobolectricTestRunner.class)
public class InputScreensTest {

	/** The field a screen's createTextView hands over through the static fields. */
	private static TextView field(String text, int count) {
		// A plain TextView on the application context is enough, since the screens only read and
		// write its text.
		TextView field = new TextView(RuntimeEnvironment.getApplication());
		field.setText(text);
		// All three statics are global and are shared across tests, so each test resets them here
		// before it builds a screen.
		InputBaseActivity.targetTextView = field;
		InputBaseActivity.item = new Item(text);
		InputBaseActivity.count = count;
		return field;
	}

	/**
	 * Clicks run strictly in sequence, so the expected text after each call is the result of
	 * applying every click in turn.
	 */
	private static void press(InputBaseActivity screen, int... ids) {
		for (int id : ids) {
			screen.findViewById(id).performClick();
		}
	}

	@Test
	public void keypadEditsTheNumberAndWritesItBack() {
		TextView field = field("12", 6);
		// setup() runs create, start and resume, so the views and the value taken from the field
		// exist before any click.
		InputDecimalActivity keypad = Robolectric.buildActivity(InputDecimalActivity.class).setup().get();
		EditText shown = (EditText) keypad.findViewById(R.id.edit_decimal_text);
		assertEquals("12", shown.getText().toString());

		// one decimal point only; minus toggles the sign; back drops the last character
		press(keypad, R.id.Button_dot, R.id.button_5, R.id.Button_dot, R.id.button_minus);
		// Trace: "12" → dot "12." → 5 "12.5" → second dot ignored → minus "-12.5".
		assertEquals("-12.5", shown.getText().toString());
		// Trace: 7 gives "-12.57", back gives "-12.5", minus gives "12.5" and 3 gives "12.53".
		press(keypad, R.id.button_7, R.id.button_back, R.id.button_minus, R.id.button_3);
		assertEquals("12.53", shown.getText().toString());
		// count is only a hint: every digit is taken
		press(keypad, R.id.button_9, R.id.button_9);
		// The count was set to 6, yet a seventh character is accepted.
		assertEquals("12.5399", shown.getText().toString());
		// Clear followed by 0 leaves "0", and OK writes it back and closes the screen.
		press(keypad, R.id.button_clear, R.id.button_0, R.id.button_settei);

		assertEquals("0", field.getText().toString());
		assertEquals("0", InputBaseActivity.item.text);
		assertTrue(keypad.isFinishing());
	}

	@Test
	public void textButtonSwitchesTheKeypadToKeyboardText() {
		TextView field = field("", 15);
		InputDecimalTextActivity keypad = Robolectric.buildActivity(InputDecimalTextActivity.class).setup().get();
		EditText shown = (EditText) keypad.findViewById(R.id.edit_decimal_text);
		// The keypad starts with TYPE_NULL, so no soft keyboard opens for it.
		assertEquals(InputType.TYPE_NULL, shown.getInputType());
		press(keypad, R.id.Button_text);
		// Only the class bits are compared, because the text mode may add variation flags.
		assertEquals(InputType.TYPE_CLASS_TEXT, shown.getInputType() & InputType.TYPE_MASK_CLASS);
		shown.setText("欠測");
		press(keypad, R.id.button_settei);
		assertEquals("欠測", field.getText().toString());
	}

	@Test
	public void yearMonthPickerHidesTheDayAndWritesYearMonthOrBlank() {
		TextView field = field("2024年03月", 0);
		InputDateYMActivity picker = Robolectric.buildActivity(InputDateYMActivity.class).setup().get();
		DatePicker datePicker = (DatePicker) picker.findViewById(R.id.datePicker);
		// The day column is a platform view, so its id comes from the system resources under the
		// android package.
		int day = Resources.getSystem().getIdentifier("day", "id", "android");
		assertEquals(View.GONE, datePicker.findViewById(day).getVisibility());
		// The month is zero-based here, so 0 is January and the result is "2025年01月" with the day
		// dropped.
		datePicker.updateDate(2025, 0, 20);
		press(picker, R.id.button_settei);
		assertEquals("2025年01月", field.getText().toString());

		// field() is not called again, so the statics still point at the same field, which now
		// holds "2025年01月". Blank must clear it.
		picker = Robolectric.buildActivity(InputDateYMActivity.class).setup().get();
		press(picker, R.id.button_blank);
		assertEquals("", field.getText().toString());
	}
}
