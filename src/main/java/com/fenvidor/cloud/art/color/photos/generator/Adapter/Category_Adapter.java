/*
 * Shows a list of category names and acts as a picker. Tapping a row returns that row's index to
 * the calling screen as an activity result and closes the hosting screen. The adapter holds the
 * hosting Activity so the row click can set the result and finish it.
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

import com.fenvidor.cloud.art.color.photos.generator.R;

import java.util.ArrayList;

public class Category_Adapter extends RecyclerView.Adapter<Category_Adapter.MyViewHolder> {

    ArrayList<String> categories;
    Activity activity;

    /**
     * The context is cast to Activity, so it must be the hosting Activity itself; any other
     * Context type fails here with a ClassCastException.
     */
    public Category_Adapter(Context context, ArrayList<String> categories) {
        this.activity = (Activity) context;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        myViewHolder.title.setText(this.categories.get(position));
        myViewHolder.title.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("position", position);
                // The caller reads the chosen index from the "position" extra.
                Category_Adapter.this.activity.setResult(Activity.RESULT_OK, intent);
               Category_Adapter.this.activity.finish();
                // Called right after finish so the back animation pair replaces the default exit
                // transition for the closing screen.
                Category_Adapter.this.activity.overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
            }
        });
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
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
