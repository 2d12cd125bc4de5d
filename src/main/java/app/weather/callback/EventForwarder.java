/*
 * Forwards three kinds of callback to one untyped target, whose required type depends on the
 * callback used. As an RxJava consumer it needs a MenuFragment, as a completion handler a Block,
 * and as a layout listener a CityWeatherFrag. Using a callback with the wrong target type throws
 * ClassCastException.
 */
package app.weather.callback;

import app.functions.Block;
import app.ui.LayoutProvider;
import app.utils.NullChecks;
import com.zalnevan.weather.common.rxevent.MenuWeatherDataChanged;
import com.zalnevan.weather.home.module.main.CityWeatherFrag;
import com.zalnevan.weather.home.module.menu.MenuFragment;
import io.reactivex.functions.Consumer;
import layout.LayoutListener;
import reactive.CompletionEmitter;
import reactive.CompletionHandler;

public final class EventForwarder implements LayoutListener, Consumer, CompletionHandler {
    public final Object target;

    public EventForwarder(Object obj) {
        this.target = obj;
    }

    @Override // consumers.Consumer
    public final void accept(Object obj) {
        MenuFragment.notifyCityAdapterDataChanged((MenuFragment) this.target, (MenuWeatherDataChanged) obj);
    }

    @Override // reactive.CompletionHandler
    public final void subscribe(CompletionEmitter emitter) {
        Block block = (Block) this.target;
        NullChecks.checkParameter(block, "$block");
        block.invoke();
        // Completion is signalled only after the block returns; if the block throws, onComplete is
        // never reached.
        emitter.onComplete();
    }

    @Override // layout.LayoutListener
    public final void onLayout(LayoutProvider layoutProvider) {
        CityWeatherFrag.invokeViewInitRefresh((CityWeatherFrag) this.target, layoutProvider);
    }

}
