/*
 * Binds the calculator layout: the hint container plus 21 TextViews looked up from the KEY_IDS
 * table in a loop. The constructor copies the keys array into named fields by index, so the
 * table's order and the constructor's indices must agree. bind returns a binding only when the
 * hint and every key are found. Otherwise it throws a NullPointerException ending with the
 * resource name of the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** The calculator (CalculatorActivity): the display (looked up by id), its keys and the target hint. */
public final class ActivityCalculatorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final LinearLayout hintLayout;
  @NonNull
  public final TextView firstDigitButton;
  @NonNull
  public final TextView secondDigitButton;
  @NonNull
  public final TextView thirdDigitButton;
  @NonNull
  public final TextView fourthDigitButton;
  @NonNull
  public final TextView fifthDigitButton;
  @NonNull
  public final TextView sixthDigitButton;
  @NonNull
  public final TextView seventhDigitButton;
  @NonNull
  public final TextView eighthDigitButton;
  @NonNull
  public final TextView ninthDigitButton;
  @NonNull
  public final TextView tenthDigitButton;
  @NonNull
  public final TextView eleventhDigitButton;
  @NonNull
  public final TextView firstOperatorButton;
  @NonNull
  public final TextView secondOperatorButton;
  @NonNull
  public final TextView thirdOperatorButton;
  @NonNull
  public final TextView fourthOperatorButton;
  @NonNull
  public final TextView fifthOperatorButton;
  @NonNull
  public final TextView clearButton;
  @NonNull
  public final TextView deleteButton;
  @NonNull
  public final TextView equalsButton;
  @NonNull
  public final TextView closeHintButton;
  @NonNull
  public final TextView hintText;

  /**
   * Indices follow KEY_IDS. 0–8 are digits 1–9, 9 is digit 0 (tenthDigitButton), 10 is the dot
   * (eleventhDigitButton), 11–15 the operators, then clear, delete, equals, hint close and hint
   * text.
   */
  private ActivityCalculatorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout hintLayout, @NonNull TextView[] keys) {
    this.rootView = rootView;
    this.hintLayout = hintLayout;
    this.firstDigitButton = keys[0];
    this.secondDigitButton = keys[1];
    this.thirdDigitButton = keys[2];
    this.fourthDigitButton = keys[3];
    this.fifthDigitButton = keys[4];
    this.sixthDigitButton = keys[5];
    this.seventhDigitButton = keys[6];
    this.eighthDigitButton = keys[7];
    this.ninthDigitButton = keys[8];
    this.tenthDigitButton = keys[9];
    this.eleventhDigitButton = keys[10];
    this.firstOperatorButton = keys[11];
    this.secondOperatorButton = keys[12];
    this.thirdOperatorButton = keys[13];
    this.fourthOperatorButton = keys[14];
    this.fifthOperatorButton = keys[15];
    this.clearButton = keys[16];
    this.deleteButton = keys[17];
    this.equalsButton = keys[18];
    this.closeHintButton = keys[19];
    this.hintText = keys[20];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Order is fixed by the constructor's indices; reordering or inserting here shifts which view
   * each field gets.
   */
  private static final int[] KEY_IDS = {
      R.id.calc_digit_1,
      R.id.calc_digit_2,
      R.id.calc_digit_3,
      R.id.calc_digit_4,
      R.id.calc_digit_5,
      R.id.calc_digit_6,
      R.id.calc_digit_7,
      R.id.calc_digit_8,
      R.id.calc_digit_9,
      R.id.calc_digit_0,
      R.id.calc_digit_dot,
      R.id.calc_op_1,
      R.id.calc_op_2,
      R.id.calc_op_3,
      R.id.calc_op_4,
      R.id.calc_op_5,
      R.id.calc_clear,
      R.id.calc_delete,
      R.id.calc_equals,
      R.id.calc_hint_close,
      R.id.calc_hint_text
  };

  @NonNull
  public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.calculator, null, false));
  }

  @NonNull
  public static ActivityCalculatorBinding bind(@NonNull View rootView) {
    // id starts as the hint's id. If the hint is missing, the loop never runs and the exception
    // names calc_hint.
    int id = R.id.calc_hint;
    LinearLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
    TextView[] keys = new TextView[KEY_IDS.length];
    // Stops at the first key that is not found and records its id. The keys after it stay null.
    for (int i = 0; hintLayout != null && i < KEY_IDS.length; i++) {
      keys[i] = ViewBindings.findChildViewById(rootView, KEY_IDS[i]);
      if (keys[i] == null) {
        id = KEY_IDS[i];
        break;
      }
    }
    // The last slot is non-null only if the loop ran to the end with every lookup found. Example:
    // if calc_op_2 (index 12) is missing, slots 12–20 stay null, so this fails and the message
    // names calc_op_2.
    if (hintLayout != null && keys[keys.length - 1] != null) {
      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityCalculatorBinding((LinearLayout) rootView, hintLayout, keys);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
