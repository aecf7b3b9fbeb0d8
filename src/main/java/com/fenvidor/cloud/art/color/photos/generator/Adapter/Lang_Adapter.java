/*
 * Shows a list of language names as a picker. Tapping a row stores the index in the static
 * WAGCategory.lang and also returns it to the calling screen as an activity result. It then closes
 * the hosting screen with a back animation.
 */
package com.fenvidor.cloud.art.color.photos.generator.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.cloud.art.color.photos.generator.Activity.WAGCategory;
import com.fenvidor.cloud.art.color.photos.generator.R;

import java.util.ArrayList;

public class Lang_Adapter extends RecyclerView.Adapter<Lang_Adapter.MyViewHolder> {

    ArrayList<String> languages;
    Activity activity;


    /**
     * The context must be the hosting Activity, since it is cast to one here and later finished on
     * a row tap.
     */
    public Lang_Adapter(Context context, ArrayList<String> languages) {
        this.activity = (Activity) context;
        this.languages = languages;
    }

    @Override
    public int getItemCount() {
        return this.languages.size();
    }

    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        myViewHolder.title.setText(this.languages.get(position));
        myViewHolder.title.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent();
                // Set before finishing, so WAGCategory sees the chosen index through the static
                // field even without reading the result extra.
                WAGCategory.lang = position;
                intent.putExtra("lang_position", position);
                // The index travels under the "lang_position" extra.
                Lang_Adapter.this.activity.setResult(Activity.RESULT_OK, intent);
                Lang_Adapter.this.activity.finish();
                Lang_Adapter.this.activity.overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
            }
        });
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Reuses the category row layout and its category_title text view.
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_list, viewGroup, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        public MyViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.category_title);
        }
    }
}
