/*
 * Butter Knife binder for DeliveryAddressAdapter.ViewHolder. bind looks up each of the holder's
 * eight views by id in source, casts it to the field's declared type and stores it on target.
 * unbind sets the same eight fields back to null.
 */
package com.welratec.film.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class DeliveryAddressAdapter$ViewHolder$$ViewBinder<T extends DeliveryAddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Every lookup is required, so the layout given as source must contain all eight ids. The
        // quoted field description is what the Finder puts in its error when an id is missing or
        // has the wrong type.
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvMobile = finder.castView(finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'"), R.id.tv_mobile, "field 'tvMobile'");
        target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
        target.ivPic1 = finder.castView(finder.findRequiredView(source, R.id.iv_pic1, "field 'ivPic1'"), R.id.iv_pic1, "field 'ivPic1'");
        target.ivPic2 = finder.castView(finder.findRequiredView(source, R.id.iv_pic2, "field 'ivPic2'"), R.id.iv_pic2, "field 'ivPic2'");
        target.ivButton = finder.castView(finder.findRequiredView(source, R.id.ib_button, "field 'ivButton'"), R.id.ib_button, "field 'ivButton'");
        target.rlButton = finder.castView(finder.findRequiredView(source, R.id.rl_button, "field 'rlButton'"), R.id.rl_button, "field 'rlButton'");
        target.tvEdit = finder.castView(finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'"), R.id.tv_edit, "field 'tvEdit'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the holder from holding on to views of a layout that is no
        // longer bound.
        target.tvName = null;
        target.tvMobile = null;
        target.tvAddress = null;
        target.ivPic1 = null;
        target.ivPic2 = null;
        target.ivButton = null;
        target.rlButton = null;
        target.tvEdit = null;
    }
}
