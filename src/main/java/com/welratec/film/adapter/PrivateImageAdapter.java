/*
 * Shows a list of photo slots in which each entry string picks what a slot displays. "unclick" is
 * an add-photo placeholder in edit mode and is hidden otherwise. "m" and "f" show a built-in head
 * image. A non-URL entry shows a local thumbnail when a portrait path is set, and anything else is
 * loaded through ImageLoader. Per-position progress flags (isVisble) and local file paths
 * (localBit) are kept in maps keyed by list index. Delete taps are forwarded to the DeteleClick
 * callback.
 */
package com.welratec.film.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.R;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.FileUtil;
import com.welratec.lib.logger.SpiderLogger;

import java.util.HashMap;
import java.util.List;

@SuppressLint("UseSparseArrays")
public class PrivateImageAdapter  extends BaseAdapter {
    /**
     * Maps a position to whether its progress bar shows. setList fills it with false and
     * setIndexVisble changes single entries.
     */
    private   HashMap<Integer, Boolean> isVisble = new HashMap<Integer, Boolean>();
    /**
     * Maps a position to the local file path drawn as that slot's thumbnail. getView reads it
     * instead of the list string when it takes the local-image branch.
     */
    private   HashMap<Integer, String> localBit=new HashMap<Integer, String>() ;
    private LayoutInflater inflater;
    private List<String> list;
    private Context context;
    private   boolean isUpLoadImage;
    private   boolean isEdit;
    private   int height;
    private DeteleClick deteleClick;
    /**
     * getView only checks whether this is empty; a non-empty value enables the local-thumbnail
     * branch for non-URL entries.
     */
    private    String protraitPath;
    public HashMap<Integer, String> getLocalBit() {
        return localBit;
    }



    public void setLocalBit(Integer index,String path) {
        localBit.put(index, path);
        notifyDataSetChanged();
    }
    
    /**
     * Does not call notifyDataSetChanged, so the change shows only when the slot is next bound.
     */
    public void removeLocalBit(int position) {
        localBit.remove(position);
    }

    public String getProtraitPath() {
        return protraitPath;
    }


    public void setProtraitPath(String protraitPath) {
        this.protraitPath = protraitPath;
    }



    public  int getHeight() {
        return height;
    }

    public  void setHeight(int height) {
        this.height = height;
    }

    public   List<String> getList() {
        return list;
    }

    public   void setList(List<String> list) {
        this.list = list;
        // Only positions of the new list are reset to false; keys past its end stay. For example,
        // after a 5-item list and then a 3-item list, keys 3 and 4 keep their old values.
        for (int i = 0; i < list.size(); i++) {
            isVisble.put(i, false);
        }
    }

    public   void setIndexVisble(int index, boolean visble) {
        isVisble.put(index, visble);
        notifyDataSetChanged();
    }

    public   boolean isUpLoadImage() {
        return isUpLoadImage;
    }

    public   void setUpLoadImage(boolean isUpLoadImage) {
        this.isUpLoadImage = isUpLoadImage;
    }

    public  boolean isEdit() {
        return isEdit;
    }

    public  void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public  DeteleClick getDeteleClick() {
        return deteleClick;
    }

    public  void setDeteleClick(DeteleClick deteleClick) {
        this.deteleClick = deteleClick;
    }

    public PrivateImageAdapter(Context context, List<String> list,
            View mLoadingView) {
        super();
        this.context = context;
        // setList reads list.size(), so the constructor needs a non-null list.
        setList(list);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; callers read entries through getList instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.private_image_item, null);
            viewHolder.photo_imageView = (ImageView) convertView
                    .findViewById(R.id.photo_image);
            viewHolder.detele_imageView = (ImageView) convertView
                    .findViewById(R.id.delete_image);
           
            viewHolder.progressBar = (ProgressBar) convertView
                    .findViewById(R.id.progress);
            viewHolder.photo_relativeLayout = (RelativeLayout) convertView
                    .findViewById(R.id.photo_lay);
            // The slot is sized to a height×height square only when a row is first inflated.
            // Recycled rows keep their earlier size, so setHeight must come before the first
            // layout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.photo_relativeLayout.getLayoutParams();
            params.height=height;
            params.width=height;
            viewHolder.photo_relativeLayout.setLayoutParams(params);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // In edit mode every slot except the placeholder gets a delete icon; outside edit mode
        // none does.
        if (isEdit) {
            if("unclick".equals(list.get(position))){
                viewHolder.detele_imageView.setVisibility(View.GONE);
            }else{
                viewHolder.detele_imageView.setVisibility(View.VISIBLE);
            }
           
        } else {
            viewHolder.detele_imageView.setVisibility(View.GONE);
        }
        
        // The last position never shows a progress bar, whatever isVisble holds for it.
        if (position == list.size() -1) {
            viewHolder.progressBar.setVisibility(View.GONE);
        } else {
            if(isVisble.get(position)){
                viewHolder.progressBar.setVisibility(View.VISIBLE);
            }else{
                viewHolder.progressBar.setVisibility(View.GONE);
            }
           
            
        }
		// Reset first because a recycled row may have been a hidden placeholder with the image set
		// to GONE.
		viewHolder.photo_imageView.setVisibility(View.VISIBLE);
		if("unclick".equals(list.get(position)))
        {
            if(isEdit ){
                
                viewHolder.photo_imageView.setVisibility(View.VISIBLE);
                viewHolder.photo_imageView.setImageResource(R.drawable.photo_add);
            }else{
                viewHolder.photo_imageView.setVisibility(View.GONE);
                            
            }
            
        }else if("m".equals(list.get(position))){
        	viewHolder.photo_imageView.setVisibility(View.VISIBLE);
            viewHolder.photo_imageView.setImageResource(R.drawable.head_for_boy);
        }
        else if("f".equals(list.get(position))){
        	viewHolder.photo_imageView.setVisibility(View.VISIBLE);
            viewHolder.photo_imageView.setImageResource(R.drawable.head_for_gril);
        }else if(!"unclick".equals(list.get(position)) && !list.get(position).contains("http") && !TextUtils.isEmpty(protraitPath)){//重新选择照片      
            
            // Taken when the entry is not "unclick", "m" or "f", has no "http", and protraitPath
            // is non-empty. The thumbnail is decoded from localBit's path for this position,
            // capped at 500×500. A null bitmap leaves whatever image the recycled view already
            // had.
            try {
                Bitmap bitmap=FileUtil.loadImgThumbnail(localBit.get(position), 500, 500);
                      Drawable photodrawable = new BitmapDrawable(context.getResources(), bitmap);
                      if(bitmap!=null){
                          viewHolder.photo_imageView.setImageDrawable(photodrawable);
                      }
            } catch (Exception e) {
                SpiderLogger.getLogger().e("PrivateImageAdapter", e.toString());
            }
           
        }else{
            // Covers URL entries, and also non-URL entries when protraitPath is empty; the string
            // is passed to ImageLoader as is.
            ImageLoader.getInstance().displayImage(list.get(position),
                    viewHolder.photo_imageView,
                    DisplayImageOptionsUtil.getImageOptions());
        }

        // Set on every bind so the captured position matches the row's current slot rather than
        // the one it was first created for.
        viewHolder.detele_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    deteleClick.deteleClick(position);
                } catch (Exception e) {
                    SpiderLogger.getLogger().e("PrivateIamge", e.toString());
                }
                
            }
        });
        
     
      

        return convertView;
    }

    /**
     * Cached as the row's tag so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        ImageView photo_imageView;
        ImageView detele_imageView;
        ProgressBar progressBar;
        RelativeLayout photo_relativeLayout;
      

    }

    /**
     * Receives the adapter position of the slot whose delete icon was tapped.
     */
    public interface DeteleClick {
        public void deteleClick(int position);

    }


}
