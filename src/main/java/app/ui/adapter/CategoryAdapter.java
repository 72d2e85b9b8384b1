/*
 * Shows categories with their names and image urls through GridAdapter in online mode, and copies
 * each newly made footer holder into a static field.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.Category;

public final class CategoryAdapter extends GridAdapter<Category> {

    /**
     * The footer of the last list built; the screens hide it when paging ends.
     */
    public static ProgressViewHolder progressViewHolder;

    public CategoryAdapter(Context context, ArrayList<Category> items) {
        super(context, items, true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // -1 is GridAdapter's footer type, and for it GridAdapter always builds a
        // ProgressViewHolder, so the cast holds. Each new footer replaces the previous static
        // reference.
        if (viewType == -1) {
            progressViewHolder = (ProgressViewHolder) holder;
        }
        return holder;
    }

    @Override
    public String name(Category item) {
        return item.name;
    }

    @Override
    public String image(Category item) {
        return item.image;
    }

    public final class CategoryFilter extends NameFilter {
    }
}
