/*
 * Declares an abstract RecyclerView adapter base typed by an item T and a holder VH, with nested
 * header and footer ViewHolder classes that only pass their row view to the base holder.
 */
package dranerel.weather.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseRVHeaderAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 表头HeaderHolder
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {

        protected HeaderHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * 表尾FooterHolder
     */
    public static class FooterHolder extends RecyclerView.ViewHolder {

        protected FooterHolder(View itemView) {
            super(itemView);
        }
    }

}
