/*
 * Span-size rule for a grid: header and footer positions fill the whole row, and every other
 * position takes one span.
 */
package app.ui.wrap;

import androidx.recyclerview.widget.GridLayoutManager;

import com.obdator.play.browser.views.WrapRecyclerAdapter;

/**
 * 让 header 和 footer 占满 GridLayoutManager 的整行
 */
public class WrapSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final WrapRecyclerAdapter adapter;
    public final GridLayoutManager layoutManager;

    public WrapSpanSizeLookup(WrapRecyclerAdapter adapter,
                              GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // Positions are those of the wrapping adapter, headers included. With a span count of 3, a
        // header returns 3 and each item returns 1, so three items share a row.
        return adapter.isHeaderPosition(position) || adapter.isFooterPosition(position)
                ? layoutManager.getSpanCount()
                : 1;
    }
}
