/*
 * Shows a centered, frameless dialog that asks the user to accept the user service agreement and
 * privacy policy, with both titles inside the body text made tappable. The listener comes from
 * newInstance, or from the host activity in onAttach when none was given. The agree and disagree
 * buttons only report to that listener. Back and outside taps are swallowed, so the buttons alone
 * never close the dialog. Each tappable title is a CommonTextViewCheckSpan that opens a bundled
 * HTML page in WebViewActivity.
 */
package dranerel.weather.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
 * 用户服务协议与隐私保护政策确认弹窗
 */
public class WeatherProtocalDialog extends DialogFragment {

    /**
     * Set per instance by newInstance, or taken from the host activity in onAttach. Nothing
     * about it is stored in the arguments Bundle.
     */
    private OnAgreeListener mOnAgreeListener;
    /**
     * Both titles must appear verbatim in R.string.protocal, because onCreateView finds them with
     * indexOf. Each is 8 characters including the book-title brackets, and that length sets where
     * its link ends.
     */
    private String userProtocalText = "《用户服务协议》";
    private String secretProtocalText = "《隐私保护政策》";

    /**
     * The arguments Bundle is left empty and the listener is kept only in the field. An instance
     * the framework rebuilds through the no-argument constructor therefore starts with a null
     * listener and depends on onAttach.
     */
    public static WeatherProtocalDialog newInstance(OnAgreeListener onAgreeListener) {
        Bundle bundle = new Bundle();
        WeatherProtocalDialog fragment = new WeatherProtocalDialog();
        fragment.setArguments(bundle);
        fragment.mOnAgreeListener = onAgreeListener;

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // An explicit listener from newInstance wins. The host is used only when no listener was
        // set and the host implements OnAgreeListener; otherwise the field stays null and both
        // buttons do nothing.
        if (mOnAgreeListener == null && context instanceof OnAgreeListener) {
            mOnAgreeListener = (OnAgreeListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run in onCreate, before the dialog is built, so that the no-frame style and the
        // Translucent_NoTitle theme apply to it.
        setStyle(STYLE_NO_FRAME, R.style.Translucent_NoTitle);
    }

    @Override
    public void onStart() {
        super.onStart();

        // By onStart the dialog exists, so its window can be placed: gravity CENTER, then
        // WRAP_CONTENT both ways so the window takes the inflated layout's size rather than a
        // theme default.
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
        // These calls run before the view is returned, which is before the dialog gets its
        // content; requestWindowFeature must come before content is set. Outside taps are ignored
        // and onKeyListener swallows Back, so neither of them cancels the dialog.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
            onKeyListener();
        }

        View rootView = inflater.inflate(R.layout.dialog_weather_protocal, container, false);

        TextView tvContent = (TextView) rootView.findViewById(R.id.tvContent);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        Button btAgree = (Button) rootView.findViewById(R.id.btAgree);
        Button btCancel = (Button) rootView.findViewById(R.id.btCancel);
        // Texts and spans are set only while an activity is attached; otherwise the layout's own
        // texts remain.
        if (getActivity() != null && getActivity().getResources() != null) {
            tvTitle.setText(getActivity().getResources().getString(R.string.protocal_tip));
            btAgree.setText(getActivity().getResources().getString(R.string.agree));
            btCancel.setText(getActivity().getResources().getString(R.string.disagree));

            String contentText = getActivity().getResources().getString(R.string.protocal);
            SpannableString spannableString = new SpannableString(contentText);
            //设置局部文字点击事件
            CommonTextViewCheckSpan commonTextViewCheckSpan = new CommonTextViewCheckSpan(getActivity(), "UserProtocal");
            // The span covers the first occurrence of the title, brackets included. For a body
            // like "请阅读《用户服务协议》", indexOf gives 3 and the span runs from 3 to 3 + 8 = 11, end
            // exclusive. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
            spannableString.setSpan(commonTextViewCheckSpan, contentText.indexOf(userProtocalText), contentText.indexOf(userProtocalText) + userProtocalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            CommonTextViewCheckSpan commonTextViewCheckSpan0 = new CommonTextViewCheckSpan(getActivity(), "SecretProtocal");
            spannableString.setSpan(commonTextViewCheckSpan0, contentText.indexOf(secretProtocalText), contentText.indexOf(secretProtocalText) + secretProtocalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);
            // LinkMovementMethod routes touches on the TextView to its ClickableSpans; without it
            // the titles would not respond. The transparent highlight hides the background
            // otherwise painted over a pressed link.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setHighlightColor(Color.TRANSPARENT);
        }

        // Neither button dismisses the dialog here, so closing it is left to the listener.
        btAgree.setOnClickListener(new MultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (null != mOnAgreeListener) {
                    mOnAgreeListener.onAgree();
                }
            }
        });

        btCancel.setOnClickListener(new MultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (null != mOnAgreeListener) {
                    mOnAgreeListener.onDisagree();
                }
            }
        });

        return rootView;
    }

    @Override
    @NonNull
    @SuppressWarnings("unNecessaryLocalVariable")
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Returns the plain framework dialog; all styling comes from setStyle, onCreateView and
        // onStart.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        return dialog;
    }

    /**
     * 取消键设为无任何操作
     */
    private void onKeyListener() {
        if (getDialog() != null) {
            // Returning true for KEYCODE_BACK consumes both press and release, so the dialog's
            // default cancel on Back never runs. Every other key returns false and keeps default
            // handling.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keycode, KeyEvent event) {
                    if (keycode == KeyEvent.KEYCODE_BACK) {
                        //do nothing
                        return true;
                    }

                    return false;
                }
            });
        }
    }

    /**
     * onAgree is called from the agree button and onDisagree from the cancel button.
     */
    public interface OnAgreeListener {
        void onAgree();

        void onDisagree();
    }

    /**
     * An inner class, so each span also holds the enclosing fragment besides the Context passed
     * in, which here is the host activity. type selects which bundled page a tap opens.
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
            // super applies the default link color and underline; the next two calls replace the
            // color with a fixed one and remove the underline.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#1A7DC2"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // A null or empty type makes the span inert. "UserProtocal" opens the agreement page,
            // and any other non-empty value opens the privacy page.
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
