/*
 * Shows a weather alert as a frameless DialogFragment. Its title joins the name and the level, and
 * its header color follows the level. newInstance stores the three strings in the fragment
 * arguments, onCreate reads them back into fields, and onCreateView builds the content from them.
 * onStart centers the window and sizes it to its content, and the single button dismisses the
 * dialog.
 */
package dranerel.weather.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import dranerel.weather.R;

public class WeatherAlertDialog extends DialogFragment{

    private String mName;
    private String mLevel;
    private String mContent;

    /**
     * The values go into the arguments Bundle, which is restored when the fragment is recreated.
     * Create instances only here, because onCreate reads the arguments without a null check.
     */
    public static WeatherAlertDialog newInstance(String name, String level, String content) {
        Bundle args = new Bundle();
        args.putString("NAME",name);
        args.putString("LEVEL",level);
        args.putString("CONTENT",content);
        WeatherAlertDialog fragment = new WeatherAlertDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mName = args.getString("NAME");
        mLevel = args.getString("LEVEL");
        mContent = args.getString("CONTENT");
        // setStyle takes effect only before the dialog is created, which happens after onCreate,
        // so it is called here.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Translucent_NoTitle);
    }
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs once the dialog and its window exist, so layout changes made here apply to
        // the shown window; without a window, nothing is changed.
        final Window window = getDialog().getWindow();
        if (window != null) {
            final WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.gravity = Gravity.CENTER;
            window.setAttributes(windowParams);
        } else {
            return;
        }

        final DisplayMetrics metrics= new DisplayMetrics();
        if (getActivity() == null
                || getActivity().getWindow() == null
                || getDialog() == null
                || getDialog().getWindow() == null) {
            return;
        }
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // WRAP_CONTENT on both sides gives the window the size of the inflated layout instead of
        // the theme's default width.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @SuppressWarnings("deprecation")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Dialog tmpDialog = getDialog();

        if (null != tmpDialog) {
            // Removes the title bar; the title is shown by the layout's own header text instead.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_alert, container, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvAlertTitle);
        TextView tvContent = (TextView) view.findViewById(R.id.tvAlertContent);
        // For example, name "暴雨" and level "橙色" give the title "暴雨橙色预警".
        tvTitle.setText(mName + mLevel + "预警");
        tvContent.setText(mContent);
        FrameLayout alertRootView = (FrameLayout) view.findViewById(R.id.fl_title);
        // The level text must match one of five color names exactly; any other level keeps the
        // layout's own header background. mLevel must not be null here, since a switch on a null
        // String throws NullPointerException.
        switch (this.mLevel) {
            case "白色":
                alertRootView.setBackgroundResource(R.drawable.shape_alert_bg_white);
                break;
            case "蓝色":
                alertRootView.setBackgroundResource(R.drawable.shape_alert_bg_blue);
                break;
            case "黄色":
                alertRootView.setBackgroundResource(R.drawable.shape_alert_bg_yellow);
                break;
            case "橙色":
                alertRootView.setBackgroundResource(R.drawable.shape_alert_bg_orange);
                break;
            case "红色":
                alertRootView.setBackgroundResource(R.drawable.shape_alert_bg_red);
                break;
        }

        view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Returns the default dialog unchanged; its look comes from setStyle in onCreate and the
        // window settings in onStart.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }
}
