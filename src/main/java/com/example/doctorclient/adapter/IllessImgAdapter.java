/*
 * Shows a list of illness images from server paths, each loaded through GlideUtil from BASE_URL
 * plus the path. Tapping a thumbnail opens a CusviewXPopup image viewer on that single URL. The
 * viewer uses the nested ImageLoader to draw the full image and to fetch its file.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.example.doctorclient.R;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.popup.CusviewXPopup;
import com.lgh.huanglib.util.config.GlideUtil;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

public class IllessImgAdapter extends BaseRecyclerAdapter<String> {
    Context context;
    RecyclerView recyclerView;

    public IllessImgAdapter(Context context, RecyclerView recyclerView) {
        super(R.layout.layout_item_illess_img);
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, String imgPath, int position) {
        holder.setIsRecyclable(false);
        final ImageView illessImgIv = holder.itemView.findViewById(R.id.iv_img_illess);
        GlideUtil.setImage(context, WebUrlUtil.BASE_URL + imgPath, illessImgIv,0);
        //小图看大图
        final String finalUrl = WebUrlUtil.BASE_URL+imgPath;
        illessImgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CusviewXPopup.Builder(context)
                        .asImageViewer(illessImgIv, finalUrl, false,
                               -1, -1, -1,
                                false,new ImageLoader())
                        .show();

            }
        });
    }

    /**
     * Has no state, so a fresh instance per viewer is enough.
     */
    public static class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object url, @NonNull ImageView imageView) {
            // SIZE_ORIGINAL makes Glide decode at the image's full size instead of the view's
            // size, with the launcher icon as placeholder.
            Glide.with(imageView).load(url).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher_round).override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            try {
                // submit().get() blocks the calling thread until the download completes. Any
                // failure is printed and yields null.
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
