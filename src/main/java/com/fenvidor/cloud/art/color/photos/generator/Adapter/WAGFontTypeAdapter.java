/*
 * Lists the available fonts as "Aa" samples, each drawn in its own typeface, and toggles the
 * tapped font in WAGWordImage's shared word content. A tap creates and runs a FontLoadTask. The
 * task shows a progress dialog that cannot be cancelled, then on the main thread toggles the font,
 * redraws the word view and rebinds every row so the highlights match WAGWordImage.mContent.
 * Highlight state is not stored here: each bind asks the shared content whether its font is
 * selected.
 */
package com.fenvidor.cloud.art.color.photos.generator.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.cloud.art.color.photos.generator.Activity.WAGWordImage;
import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.wordView.FontDetails;
import com.fenvidor.cloud.art.color.photos.generator.wordView.TypefaceFactory;

public class WAGFontTypeAdapter extends RecyclerView.Adapter<WAGFontTypeAdapter.FontTypeViewHolder> {
    FontLoadTask fontLoadTask;
    private Context mContext;
    private FontDetails[] mDataset;
    private TypefaceFactory mTypefaceFactory;
    /**
     * Holds only the font of the row bound most recently; every bind overwrites it.
     */
    private FontDetails font;
    /**
     * Shared by every task; each task replaces it with a new dialog before showing it.
     */
    ProgressDialog progressDialog;

    public class FontTypeViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private LinearLayout linearLayout;

        public FontTypeViewHolder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.text_fontList);
            this.linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_view);
        }
    }

    /**
     * One task per tap, carrying the tapped index into the dataset.
     */
    public class FontLoadTask extends AsyncTask<Void, Void, Void> {
        int position;

        public FontLoadTask(int pos) {
            this.position = pos;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            WAGFontTypeAdapter.this.progressDialog = new ProgressDialog(WAGFontTypeAdapter.this.mContext);
            WAGFontTypeAdapter.this.progressDialog.setMessage("Font set....");
            WAGFontTypeAdapter.this.progressDialog.setCancelable(false);
            WAGFontTypeAdapter.this.progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            WAGFontTypeAdapter.this.progressDialog.dismiss();
            // Runs on the main thread after the dialog is dismissed. It passes the tapped font to
            // selectOrUnselectFont, then redraws the word and refreshes every row's highlight.
            WAGWordImage.mContent.selectOrUnselectFont(WAGFontTypeAdapter.this.mDataset[this.position]);
            WAGWordImage.mWordView.redraw();
            WAGFontTypeAdapter.this.notifyDataSetChanged();
        }
    }

    public WAGFontTypeAdapter(FontDetails[] fontDetails, TypefaceFactory factory, Context context) {
        this.mDataset = fontDetails;
        this.mTypefaceFactory = factory;
        this.mContext = context;
    }

    @Override
    public FontTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.font_recycler_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(FontTypeViewHolder holder, int position) {
        // Any exception during binding is caught and dropped, and the row keeps whatever was set
        // before it.
        try {
            this.font = this.mDataset[position];
            if (WAGWordImage.mContent.isFontSelected(this.font)) {
                holder.textView.setBackgroundResource(R.drawable.selected_font);
            } else {
                holder.textView.setBackgroundResource(R.drawable.edit_box);
            }
            holder.textView.setText("Aa");
            holder.textView.setTextColor(Color.BLACK);
            // Typefaces come from the factory given at construction.
            holder.textView.setTypeface(this.mTypefaceFactory.getTypeface(this.font));
            holder.textView.setTextSize(25.0f);
            // A new listener on each bind fixes the position for that row.
            holder.textView.setOnClickListener(new TextOnClickListener(position));
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return this.mDataset.length;
    }

    class TextOnClickListener implements View.OnClickListener {
        final int position;

        TextOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            WAGFontTypeAdapter.this.fontLoadTask = new FontLoadTask(this.position);
            // An AsyncTask instance can run only once, so a new one is made for each tap; the
            // field keeps only the latest.
            WAGFontTypeAdapter.this.fontLoadTask.execute();
        }
    }
}
