/*
 * Shows a centered confirmation dialog that uses the same layout as WeatherProtocalDialog. Its
 * title, button labels and body with two tappable titles come from the is_continue_use,
 * agree_to_use, exit_app and stay_protocal strings. Choices go to an OnStayAgreeListener held in a
 * static field. newInstance writes that field, onAttach fills it from a host activity that
 * implements the interface when it is empty, and onDetach clears it when it is that activity. Back
 * and outside taps are swallowed, and the buttons only call the listener without closing anything
 * themselves.
 */
package dranerel.weather.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import dranerel.weather.R;
import dranerel.weather.listener.MultiClickListener;
import dranerel.weather.ui.activity.WebViewActivity;

/**
 * 询问是否继续使用的协议确认弹窗
 */
public class WeatherProtocalStayDialog extends DialogFragment {
    /**
     * Static, so the latest newInstance call sets the listener for every instance of this class.
     * A listener that is the host Activity is cleared on detach and taken from the new host on attach.
     * It is a separate field from WeatherProtocalDialog's.
     */
    private static OnStayAgreeListener mOnAgreeListener;
    /**
     * Both titles must occur in R.string.stay_protocal. Each is 8 characters with its brackets,
     * which fixes where each span ends.
     */
    private String userProtocalText = "《用户服务协议》";
    private String secretProtocalText = "《隐私保护政策》";

    public static WeatherProtocalStayDialog newInstance(OnStayAgreeListener onStayAgreeListener) {
        Bundle bundle = new Bundle();
        WeatherProtocalStayDialog fragment = new WeatherProtocalStayDialog();
        fragment.setArguments(bundle);
        // The listener skips the empty arguments Bundle and goes straight into the static field.
        // Passing null here clears whatever an earlier call or host had set, leaving onAttach to
        // refill it.
        mOnAgreeListener = onStayAgreeListener;

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills only an empty field, so a listener already present, even one set for an earlier
        // instance, is kept over the new host.
        if (mOnAgreeListener == null && context instanceof OnStayAgreeListener) {
            mOnAgreeListener = (OnStayAgreeListener) context;
        }
    }

    @Override
    public void onDetach() {
        // This is an identity check against the current host. Only a listener that is this
        // activity is dropped, so the static field does not keep a detached activity reachable. A
        // listener from newInstance that is some other object survives detach.
        if (mOnAgreeListener != null && mOnAgreeListener == getActivity()) {
            mOnAgreeListener = null;
        }
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the dialog is created so the frameless style and Translucent_NoTitle theme
        // take effect.
        setStyle(STYLE_NO_FRAME, R.style.Translucent_NoTitle);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Centers the dialog window and sizes it to WRAP_CONTENT both ways, so the layout decides
        // its size.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.gravity = Gravity.CENTER;
            window.setAttributes(windowParams);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            if (getActivity() != null && getActivity().getWindow() != null
                    && getDialog() != null && getDialog().getWindow() != null) {
                getActivity().getWindowManager()
                        .getDefaultDisplay().getMetrics(displayMetrics);

                getDialog().getWindow()
                        .setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                                WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Title removal has to precede the dialog receiving content, which happens after
        // onCreateView returns. Outside taps and Back (via onKeyListener) then cannot cancel the
        // dialog.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
            onKeyListener();
        }

        // Same layout as the first dialog; only the texts set below differ.
        View rootView = inflater.inflate(R.layout.dialog_weather_protocal, container, false);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        TextView tvContent = (TextView) rootView.findViewById(R.id.tvContent);
        Button btAgree = (Button) rootView.findViewById(R.id.btAgree);
        Button btCancel = (Button) rootView.findViewById(R.id.btCancel);

        // Any exception while setting texts or spans is printed and the rest of this block is
        // skipped, while the button listeners below are still attached. One example is a title
        // missing from the body, where indexOf returns -1 and setSpan rejects the range.
        try {
            if (getActivity() != null && getActivity().getResources() != null) {
                tvTitle.setText(getActivity().getResources().getString(R.string.is_continue_use));
                btAgree.setText(getActivity().getResources().getString(R.string.agree_to_use));
                btCancel.setText(getActivity().getResources().getString(R.string.exit_app));

                String contentText = getActivity().getResources().getString(R.string.stay_protocal);
                SpannableString spannableString = new SpannableString(contentText);
                //设置局部文字点击事件
                CommonTextViewCheckSpan commonTextViewCheckSpan = new CommonTextViewCheckSpan(getActivity(), "UserProtocal");
                // The span starts at the first occurrence of the bracketed title and spans its 8
                // characters. If the title began at index 5, the span would be [5, 13), with text
                // typed at either edge kept outside.
                spannableString.setSpan(commonTextViewCheckSpan, contentText.indexOf(userProtocalText), contentText.indexOf(userProtocalText) + userProtocalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                CommonTextViewCheckSpan commonTextViewCheckSpan0 = new CommonTextViewCheckSpan(getActivity(), "SecretProtocal");
                spannableString.setSpan(commonTextViewCheckSpan0, contentText.indexOf(secretProtocalText), contentText.indexOf(secretProtocalText) + secretProtocalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.setText(spannableString);
                // Without LinkMovementMethod the ClickableSpans would never get touches. The
                // transparent highlight avoids a colored block behind a pressed title.
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvContent.setHighlightColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The static field is read at click time, so a tap reports to whichever listener is
        // current then, not the one passed when this instance was made.
        btAgree.setOnClickListener(new MultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (null != mOnAgreeListener) {
                    mOnAgreeListener.onStayAgree();
                }
            }
        });

        btCancel.setOnClickListener(new MultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (null != mOnAgreeListener) {
                    mOnAgreeListener.onStayDisagree();
                }
            }
        });

        return rootView;
    }

    @Override
    @NonNull
    @SuppressWarnings("unNecessaryLocalVariable")
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Only the default dialog; nothing is configured here.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        return dialog;
    }

    /**
     * 取消键设为无任何操作
     */
    private void onKeyListener() {
        if (getDialog() != null) {
            // Back presses and releases return true and are consumed, so Back neither cancels nor
            // dismisses the dialog. Other keys fall through.
            getDialog().setOnKeyListener((dialog, keycode, event) -> {
                if (keycode == KeyEvent.KEYCODE_BACK) {
                    //do nothing
                    return true;
                }

                return false;
            });
        }
    }

    /**
     * onStayAgree comes from the agree button and onStayDisagree from the exit button.
     */
    public interface OnStayAgreeListener {
        void onStayAgree();

        void onStayDisagree();
    }

    /**
     * Its own inner class, separate from WeatherProtocalDialog's but with the same behavior. It
     * keeps the activity context used to launch WebViewActivity.
     */
    public class CommonTextViewCheckSpan extends ClickableSpan {
        private Context context;
        private String type;

        CommonTextViewCheckSpan(Context context, String type) {
            this.context = context;
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Overrides the link color and underline that super just applied from the paint.
            ds.setColor(Color.parseColor("#1A7DC2"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // A null or empty type does nothing; "UserProtocal" opens the agreement asset, and any
            // other type opens the privacy asset.
            if (TextUtils.isEmpty(type)) {
                return;
            }

            if ("UserProtocal".equals(type)) {
                WebViewActivity.launch(context, "file:///android_asset/userProtocal.html", "用户服务协议");
            } else {
                WebViewActivity.launch(context, "file:///android_asset/secretProtocal.html", "隐私保护政策");
            }
        }
    }
}
