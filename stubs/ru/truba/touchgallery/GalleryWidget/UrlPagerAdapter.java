// Stand-in for touchgallery's UrlPagerAdapter: one zoomable TouchImageView a page, showing the image at
// the page's address (loaded through universal-image-loader); a tap goes to the SingleOnClickListener.
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import ru.truba.touchgallery.TouchView.TouchImageView;

public class UrlPagerAdapter extends BasePagerAdapter {

    public UrlPagerAdapter(Context context, List<String> resources) {
        super(context, resources);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        TouchImageView imageView = new TouchImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSingleOnClickListener != null) {
                    mSingleOnClickListener.onClick(v, position);
                }
            }
        });
        // This stub loads the image through universal-image-loader's shared ImageLoader. The
        // touchgallery adapter instead builds a UrlTouchImageView, which downloads the image
        // itself and shows a progress bar meanwhile.
        ImageLoader.getInstance().displayImage(mResources.get(position), imageView);
        container.addView(imageView);
        return imageView;
    }
}
