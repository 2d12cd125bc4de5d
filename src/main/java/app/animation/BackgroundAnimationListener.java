package app.animation;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.zalnevan.weather.module.synopticbg.dynamic.LottieRefactorView;
import app.log2.AppLogger;

public final class BackgroundAnimationListener implements LottieListener {

    /**
     * The callback may be null; every use of it below is guarded.
     */
    public final SynopticBackgroundCallback callback;
    public final LottieRefactorView view;

    @Override
    public final void onResult(Object obj) {
        SynopticBackgroundCallback synopticBackgroundCallback = this.callback;
        LottieAnimationView lottieView = this.view;
        LottieComposition composition = (LottieComposition) obj;
        // A null result leaves the view untouched: only the callback's onFailure() runs, and nothing runs
        // when there is no callback.
        if (composition == null) {
            if (synopticBackgroundCallback != null) {
                synopticBackgroundCallback.onFailure();
                return;
            }
            return;
        }
        AppLogger.d("DynamicBackground", "composition=" + composition.getBounds());
        // The composition is set before any callback fires, so onStart() and onSuccess() both run with
        // the view already holding it.
        lottieView.setComposition(composition);
        if (synopticBackgroundCallback != null) {
            synopticBackgroundCallback.onStart();
        }
        // Loop the loaded animation indefinitely
        lottieView.setRepeatCount(-1);
        lottieView.playAnimation();
        if (synopticBackgroundCallback != null) {
            synopticBackgroundCallback.onSuccess();
        }
    }

    public BackgroundAnimationListener(SynopticBackgroundCallback synopticBackgroundCallback, LottieRefactorView lottieRefactorView) {
        this.callback = synopticBackgroundCallback;
        this.view = lottieRefactorView;
    }
}
