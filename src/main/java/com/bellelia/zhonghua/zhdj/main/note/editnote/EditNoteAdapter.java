/*
 * RecyclerView adapter listing a Note's paragraphs followed by one extra footer row that holds the
 * add button. The item count is the paragraph count plus one, so the last position is always the
 * footer. Each click on a row's text, image, delete or add view goes to the activity with the view
 * and the holder's current position, and the activity decides by view id. getItemTouchHelper
 * builds the drag helper with swipe off and the footer fixed. Paragraph cards turn grey while
 * dragged.
 */
package com.bellelia.zhonghua.zhdj.main.note.editnote;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.model.Note;
import com.bellelia.zhonghua.zhdj.view.widgets.draggableRecyclerListAdapter.helper.ItemTouchHelperAdapter;
import com.bellelia.zhonghua.zhdj.view.widgets.draggableRecyclerListAdapter.helper.ItemTouchHelperViewHolder;
import com.bellelia.zhonghua.zhdj.view.widgets.draggableRecyclerListAdapter.helper.SimpleItemTouchHelperCallback;

final class EditNoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of the footer; every other position returns 0 and is a paragraph row.
     */
    private static final int VIEW_FOOTER = 101;
    /**
     * Note being shown; it is null until setData is called.
     */
    private Note note;
    private final NoteAdapterOnClickListener clickCallback;

    public EditNoteAdapter(NoteAdapterOnClickListener clickCallback) {
        this.clickCallback = clickCallback;
    }

    public static ItemTouchHelper getItemTouchHelper(ItemTouchHelperAdapter adapter) {
        // Wraps the shared callback. Swipe is disabled, and a movement flag of 0 means the footer
        // can never be dragged or act as a drag source.
        return new ItemTouchHelper(new SimpleItemTouchHelperCallback(adapter) {
            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                return viewHolder instanceof FooterHolder ? 0 : super.getMovementFlags(recyclerView, viewHolder);
            }
        });
    }


    public void setData(Note note) {
        // Replaces the whole note and redraws every row.
        this.note = note;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_FOOTER:
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_editnote_footer, parent, false);
                return new FooterHolder(footerView);
            default:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_editnote, parent, false);
                return new ItemViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder when the click happens rather than captured
                // at bind time, so after moves or removals the click still reports the row's
                // current index.
                clickCallback.onNoteItemClick(v, holder.getAdapterPosition());
            }
        };
        if (getItemViewType(position) == VIEW_FOOTER) {
            if (holder instanceof FooterHolder) {
                FooterHolder fHolder = (FooterHolder) holder;
                fHolder.plusBtn.setOnClickListener(clickListener);
            }
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder iHolder = (ItemViewHolder) holder;
            // The footer occupies the last position, so here position is always less than the
            // paragraph count.
            Note.Paragraph paragraph = note.getContents().get(position);
            iHolder.text.setText(paragraph.getContent());
            // A paragraph with an image URL shows its thumbnail; one without shows a fixed
            // placeholder image.
            if(paragraph.getImgUrl()!=null) {
                ImageLoader.getInstance().displayImage(paragraph.getThumbedImgUrl(), iHolder.image);
            }else{
                ImageLoader.getInstance().displayImage("http://placehold.it/600x400?text=err:empty", iHolder.image);
            }
            iHolder.text.setOnClickListener(clickListener);
            iHolder.image.setOnClickListener(clickListener);
            iHolder.deleteBtn.setOnClickListener(clickListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null note or null contents counts as zero paragraphs, so the footer still shows. For
        // example, 3 paragraphs give 4 items, with the footer at position 3.
        int count = (note != null && note.getContents() != null) ? note.getContents().size() : 0;
        return count + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Last position, i.e. getItemCount() - 1, is the footer.
        if (position == getItemCount() - 1) {
            return VIEW_FOOTER;
        } else {
            return 0;
        }
    }

    /**
     * Implemented by the activity; the int is the holder's adapter position at click time.
     */
    public interface NoteAdapterOnClickListener {
        void onNoteItemClick(View v, int id);
    }

    public static class FooterHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        public final ImageView plusBtn;

        public FooterHolder(View itemView) {
            super(itemView);
            plusBtn = (ImageView) itemView.findViewById(R.id.iv_list_item_edit_note_new);
        }

        /**
         * The footer cannot be dragged, so its drag hooks do nothing.
         */
        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        public final LinearLayout card;
        public final ImageView image;
        public final TextView text;
        public final ImageView deleteBtn;

        public ItemViewHolder(View itemView) {
            super(itemView);
            card = (LinearLayout) itemView.findViewById(R.id.ll_edit_note);
            image = (ImageView) itemView.findViewById(R.id.iv_list_item_edit_note_image);
            text = (TextView) itemView.findViewById(R.id.tv_list_item_edit_note_text);
            deleteBtn = (ImageView) itemView.findViewById(R.id.iv_list_item_edit_note_delete);
        }

        @Override
        public void onItemSelected() {
            // Grey marks the card being dragged; onItemClear sets colour 0 (transparent) when the
            // drag ends.
            card.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            card.setBackgroundColor(0);
        }
    }
}
