/*
 * Feeds a list of Items to a RecyclerView using the custom_row2 row layout. onCreateViewHolder
 * inflates a row and keeps its root view in a MyCustomViewHolder, and onBindViewHolder fills that
 * row for position i with two texts, two fonts and a downsampled image. The list is kept by
 * reference from the constructor, so getItemCount and every bind read its current contents.
 */
package com.elvetia.pubgcratessimulator;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class InventoryAdapter extends RecyclerView.Adapter<InventoryAdapter.MyCustomViewHolder> {

    private ArrayList<Items> item;
    private Context context;

    public InventoryAdapter(Context context, ArrayList<Items> item) {
        this.context = context;
        this.item = item;
    }


    @Override
    public MyCustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while RecyclerView does the attaching itself.
        return new MyCustomViewHolder(LayoutInflater.from(context).inflate(R.layout.custom_row2, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyCustomViewHolder customViewHolder, int i) {

        View v = customViewHolder.view;
        TextView itemNumber = (TextView)v.findViewById(R.id.itemNumber);
        TextView itemName = (TextView)v.findViewById(R.id.itemName);

        // Both typefaces are loaded from the assets again on every bind.
        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "fonts/gt.ttf");
        Typeface myFont2 = Typeface.createFromAsset(context.getAssets(), "fonts/overpassb.ttf");
        itemNumber.setTypeface(myFont);
        itemName.setTypeface(myFont2);

        // Set data in specific row
        itemNumber.setText(item.get(i).getTitle());
        // itemNumber shows getTitle and itemName shows getDescription.
        itemName.setText(item.get(i).getDescription());

        // Set image inside image view
        ImageView images = (ImageView)v.findViewById(R.id.imageItem);
        try {
            // Decodes the image at a requested size of 125 by 125 instead of full size.
            images.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(context.getResources(), item.get(i).getImage(), 125, 125));
        } catch (OutOfMemoryError e) {
            // On failure the ImageView keeps whatever bitmap the recycled row showed before.
            Toast.makeText(context, "Oops Out Of Memory Error. Restart your application!", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public int getItemCount() {
        return item.size();
    }

    public class MyCustomViewHolder extends RecyclerView.ViewHolder {
        /**
         * Row root view, searched by id on every bind.
         */
        View view;

        public MyCustomViewHolder(View itemView) {
            super(itemView);

            view = itemView;
        }

    }
}
