/*
 * Holds typed references to the views of the qa_question layout: a ConstraintLayout root, two
 * answer buttons, a title image, hint and question text views, and three background views. inflate
 * builds the layout without attaching it and optionally adds it to the parent. It then hands the
 * root to bind, which looks up each child by id. The binding is built only when all eight children
 * are found; otherwise bind throws with the missing resource name.
 */
package qa;

import app.util2.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.ui.qa.R;

public final class QaQuestionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton answer0Button;

  @NonNull
  public final AppCompatButton answer1Button;

  @NonNull
  public final AppCompatImageView qaTitleImage;

  @NonNull
  public final AppCompatTextView qaHintText;

  @NonNull
  public final AppCompatTextView questionText;

  @NonNull
  public final View questionBg0;

  @NonNull
  public final View questionBg1;

  @NonNull
  public final View questionBg2;

  /**
   * Stores the views as given; bind only calls this after every lookup has returned a non-null
   * view.
   */
  public QaQuestionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatButton answer0Button, @NonNull AppCompatButton answer1Button,
      @NonNull AppCompatImageView qaTitleImage, @NonNull AppCompatTextView qaHintText,
      @NonNull AppCompatTextView questionText, @NonNull View questionBg0,
      @NonNull View questionBg1, @NonNull View questionBg2) {
    this.rootLayout = rootLayout;
    this.answer0Button = answer0Button;
    this.answer1Button = answer1Button;
    this.qaTitleImage = qaTitleImage;
    this.qaHintText = qaHintText;
    this.questionText = questionText;
    this.questionBg0 = questionBg0;
    this.questionBg1 = questionBg1;
    this.questionBg2 = questionBg2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * With no parent, the root comes back detached, and layout_ attributes on its XML root element
   * have no container to be applied against.
   */
  @NonNull
  public static QaQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QaQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, so bind always receives
    // the root even when it is added to the parent just after.
    View root = inflater.inflate(R.layout.qa_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QaQuestionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the error path while id still holds the
    // resource that was missing. Lookups run in a fixed order, so only the first gap is reported;
    // for example, if both text views are absent, qa_hint_text is named.
    missingId: {
      id = R.id.answer0_button;
      AppCompatButton answer0Button = ViewBindings.findChildViewById(rootView, id);
      if (answer0Button == null) {
        break missingId;
      }

      id = R.id.answer1_button;
      AppCompatButton answer1Button = ViewBindings.findChildViewById(rootView, id);
      if (answer1Button == null) {
        break missingId;
      }

      id = R.id.qa_title_image;
      AppCompatImageView qaTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (qaTitleImage == null) {
        break missingId;
      }

      id = R.id.qa_hint_text;
      AppCompatTextView qaHintText = ViewBindings.findChildViewById(rootView, id);
      if (qaHintText == null) {
        break missingId;
      }

      id = R.id.question_text;
      AppCompatTextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.question_bg_0;
      View questionBg0 = ViewBindings.findChildViewById(rootView, id);
      if (questionBg0 == null) {
        break missingId;
      }

      id = R.id.question_bg_1;
      View questionBg1 = ViewBindings.findChildViewById(rootView, id);
      if (questionBg1 == null) {
        break missingId;
      }

      id = R.id.question_bg_2;
      View questionBg2 = ViewBindings.findChildViewById(rootView, id);
      if (questionBg2 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root
      // throws ClassCastException.
      return new QaQuestionBinding((ConstraintLayout) rootView, answer0Button, answer1Button,
          qaTitleImage, qaHintText, questionText, questionBg0, questionBg1, questionBg2);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
