/*
 * Shows score-mall products as rows that all use one layout, each row with the product's image,
 * name and credit price, and opens the product detail screen when a row is tapped.
 * onCreateViewHolder builds a ProductVH for every view type, bindView hands it the product, and
 * the holder keeps that product's id for its click handler.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.ui.adapter.RecyclerAdapter;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.Product;

public class ScoreMallAdapter extends RecyclerViewAdapter<Product> {

    public ScoreMallAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(Product item, int position, RecyclerView.ViewHolder viewHolder) {
        // The cast is unconditional because every holder comes from onCreateViewHolder below.
        ProductVH holder = (ProductVH) viewHolder;
        holder.bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.list_item_score_mall, viewGroup, false);
        return new ProductVH(view);
    }

    static class ProductVH extends RecyclerAdapter.ViewHolder<Product> implements View.OnClickListener {
        @Bind(R.id.commodity_img)
        SimpleDraweeView commodityImg;
        @Bind(R.id.commodity_name)
        TextView commodityName;
        @Bind(R.id.commodity_score)
        TextView commodityScore;

        /**
         * Id of the currently bound product; it is replaced on each bind, so a recycled row opens
         * the product it now shows.
         */
        private String mProductId;

        public ProductVH(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(Product item, int position) {
            mProductId = item.id;
            // The image string is parsed as a URI and given to the Fresco view to load.
            commodityImg.setImageURI(Uri.parse(item.image));
            commodityName.setText(item.name);
            // The credit is placed into the score_count string resource and the result is parsed
            // as HTML, so markup in that resource appears as styled text.
            commodityScore.setText(Html.fromHtml(getContext().getResources().getString(R.string.score_count, item.credit)));
        }

        @Override
        public void onClick(View v) {
            Navigator.startGoodDetailActivity(getContext(), mProductId);
        }
    }
}
