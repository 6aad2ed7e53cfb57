// Stand-in for droidninja's FileListAdapter, which no registry serves: only the members this app
// calls. A list of documents (icon, name, size and a check box); a tap selects or unselects the
// document in PickerManager and tells the listener.
package droidninja.filepicker.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import droidninja.filepicker.FilePickerConst;
import droidninja.filepicker.PickerManager;
import droidninja.filepicker.models.Document;

import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> {
    private final Context mContext;
    private List<Document> mItems;
    private final List<String> mSelectedPaths;
    private final FileAdapterListener mListener;

    /**
     * @param selectedPaths the paths shown as selected (PickerManager's selected files)
     */
    public FileListAdapter(Context context, List<Document> items, List<String> selectedPaths, FileAdapterListener listener) {
        mContext = context;
        mItems = items;
        mSelectedPaths = selectedPaths;
        mListener = listener;
    }

    public void setData(List<Document> items) {
        mItems = items;
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int padding = dp(16);
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, dp(8), padding, dp(8));
        row.setMinimumHeight(dp(64));
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView icon = new ImageView(mContext);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(40), dp(40));
        iconParams.rightMargin = padding;
        row.addView(icon, iconParams);

        LinearLayout texts = new LinearLayout(mContext);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(mContext);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        texts.addView(title);
        TextView size = new TextView(mContext);
        size.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(size);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        CheckBox checkBox = new CheckBox(mContext);
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        row.addView(checkBox);
        return new FileViewHolder(row, icon, title, size, checkBox);
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        Document document = mItems.get(position);
        if (document.getFileType() != null) {
            holder.mIcon.setImageResource(document.getFileType().drawable);
        } else {
            holder.mIcon.setImageDrawable(null);
        }
        holder.mTitle.setText(document.getTitle());
        holder.mSize.setText(Formatter.formatShortFileSize(mContext, document.getSize()));
        holder.mCheckBox.setChecked(mSelectedPaths.contains(document.getPath()));
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            String path = mItems.get(adapterPosition).getPath();
            if (mSelectedPaths.contains(path)) {
                PickerManager.getInstance().remove(path, FilePickerConst.FILE_TYPE_DOCUMENT);
            } else if (PickerManager.getInstance().shouldAdd()) {
                PickerManager.getInstance().add(path, FilePickerConst.FILE_TYPE_DOCUMENT);
            } else {
                return;
            }
            notifyItemChanged(adapterPosition);
            mListener.onItemSelected();
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    static class FileViewHolder extends RecyclerView.ViewHolder {
        final ImageView mIcon;
        final TextView mTitle;
        final TextView mSize;
        final CheckBox mCheckBox;

        FileViewHolder(View itemView, ImageView icon, TextView title, TextView size, CheckBox checkBox) {
            super(itemView);
            mIcon = icon;
            mTitle = title;
            mSize = size;
            mCheckBox = checkBox;
        }
    }
}
