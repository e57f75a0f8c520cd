/*
 * Connects the profile screen's layout views to the fields of a UserInfoActivity by looking each
 * one up by resource id, and clears those same fields again. bind runs the base binder first, then
 * fills each field in a fixed sequence. Each lookup is required, so a missing id stops binding
 * with an exception that names the field description passed alongside it. unbind mirrors bind: it
 * calls the base unbind, then sets to null every field that bind assigned, so the two lists must
 * be kept in step when a view is added or removed.
 */
package com.welratec.film;

import butterknife.ButterKnife;

/**
 * The type parameter is bounded by UserInfoActivity rather than fixed to it, so the same binder
 * can fill a subclass's inherited fields, and it extends the base binder so fields declared on
 * BaseActivity are handled there and not repeated here.
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * The Finder decides how the id lookup is run against source, which is typed as Object so one
     * method serves every kind of root; target is the object whose fields receive the views, and
     * it may be the same object as source.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Binding the base fields first means any setup in the base binder is complete before
        // these fields are filled; if the base binder throws on a missing view, none of the fields
        // below are assigned.
        super.bind(finder, target, source);
        // castView checks the found view against the field type. If the layout declares a
        // different widget class at this id, it throws with the same description. Changing a
        // widget type in the XML needs the matching field type.
        target.ivAddPhoto = finder.castView(finder.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto'"), R.id.iv_add_photo, "field 'ivAddPhoto'");
        // Every assignment from here down follows the same pattern as the first: required lookup,
        // then a checked cast to the field's declared type. The string is used only for the error
        // message, not for the lookup itself.
        target.noimage = finder.castView(finder.findRequiredView(source, R.id.noimage, "field 'noimage'"), R.id.noimage, "field 'noimage'");
        target.tvNoimage = finder.castView(finder.findRequiredView(source, R.id.tv_noimage, "field 'tvNoimage'"), R.id.tv_noimage, "field 'tvNoimage'");
        target.llNoimage = finder.castView(finder.findRequiredView(source, R.id.ll_noimage, "field 'llNoimage'"), R.id.ll_noimage, "field 'llNoimage'");
        target.gridview = finder.castView(finder.findRequiredView(source, R.id.gridview, "field 'gridview'"), R.id.gridview, "field 'gridview'");
        target.tvSincereAdvice = finder.castView(finder.findRequiredView(source, R.id.tv_sincere_advice, "field 'tvSincereAdvice'"), R.id.tv_sincere_advice, "field 'tvSincereAdvice'");
        target.tvEditPhoto = finder.castView(finder.findRequiredView(source, R.id.tv_edit_photo, "field 'tvEditPhoto'"), R.id.tv_edit_photo, "field 'tvEditPhoto'");
        target.etNick = finder.castView(finder.findRequiredView(source, R.id.et_nick, "field 'etNick'"), R.id.et_nick, "field 'etNick'");
        target.tvAge = finder.castView(finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'"), R.id.tv_age, "field 'tvAge'");
        target.ivLabel = finder.castView(finder.findRequiredView(source, R.id.iv_label, "field 'ivLabel'"), R.id.iv_label, "field 'ivLabel'");
        target.ivLevel = finder.castView(finder.findRequiredView(source, R.id.iv_level, "field 'ivLevel'"), R.id.iv_level, "field 'ivLevel'");
        target.tvLevels = finder.castView(finder.findRequiredView(source, R.id.tv_levels, "field 'tvLevels'"), R.id.tv_levels, "field 'tvLevels'");
        target.tvAge2 = finder.castView(finder.findRequiredView(source, R.id.tv_age2, "field 'tvAge2'"), R.id.tv_age2, "field 'tvAge2'");
        target.ivArrow = finder.castView(finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'"), R.id.iv_arrow, "field 'ivArrow'");
        target.llAge = finder.castView(finder.findRequiredView(source, R.id.ll_age, "field 'llAge'"), R.id.ll_age, "field 'llAge'");
        target.tvMan = finder.castView(finder.findRequiredView(source, R.id.tv_man, "field 'tvMan'"), R.id.tv_man, "field 'tvMan'");
        target.ivMan = finder.castView(finder.findRequiredView(source, R.id.iv_man, "field 'ivMan'"), R.id.iv_man, "field 'ivMan'");
        target.llMan = finder.castView(finder.findRequiredView(source, R.id.ll_man, "field 'llMan'"), R.id.ll_man, "field 'llMan'");
        target.tvGirl = finder.castView(finder.findRequiredView(source, R.id.tv_girl, "field 'tvGirl'"), R.id.tv_girl, "field 'tvGirl'");
        target.ivGril = finder.castView(finder.findRequiredView(source, R.id.iv_gril, "field 'ivGril'"), R.id.iv_gril, "field 'ivGril'");
        target.llGirl = finder.castView(finder.findRequiredView(source, R.id.ll_girl, "field 'llGirl'"), R.id.ll_girl, "field 'llGirl'");
        target.tvMust = finder.castView(finder.findRequiredView(source, R.id.tv_must, "field 'tvMust'"), R.id.tv_must, "field 'tvMust'");
        // This is the only result not passed through castView, so the raw View returned by
        // findRequiredView is stored as is and no widget-type check applies to this id.
        target.viewSpaceOnce = finder.findRequiredView(source, R.id.view_space_once, "field 'viewSpaceOnce'");
        target.etMobile = finder.castView(finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'"), R.id.et_mobile, "field 'etMobile'");
        target.tvGoarrow = finder.castView(finder.findRequiredView(source, R.id.tv_goarrow, "field 'tvGoarrow'"), R.id.tv_goarrow, "field 'tvGoarrow'");
        target.llUserMobile = finder.castView(finder.findRequiredView(source, R.id.ll_user_mobile, "field 'llUserMobile'"), R.id.ll_user_mobile, "field 'llUserMobile'");
        target.tvConstellatio = finder.castView(finder.findRequiredView(source, R.id.tv_constellation, "field 'tvConstellatio'"), R.id.tv_constellation, "field 'tvConstellatio'");
        target.llConstellation = finder.castView(finder.findRequiredView(source, R.id.ll_constellation, "field 'llConstellation'"), R.id.ll_constellation, "field 'llConstellation'");
        target.tvArea = finder.castView(finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'"), R.id.tv_area, "field 'tvArea'");
        target.ivAreaArrow = finder.castView(finder.findRequiredView(source, R.id.iv_area_arrow, "field 'ivAreaArrow'"), R.id.iv_area_arrow, "field 'ivAreaArrow'");
        target.llArea = finder.castView(finder.findRequiredView(source, R.id.ll_area, "field 'llArea'"), R.id.ll_area, "field 'llArea'");
        target.tvWork = finder.castView(finder.findRequiredView(source, R.id.tv_work, "field 'tvWork'"), R.id.tv_work, "field 'tvWork'");
        target.ivWorkArrow = finder.castView(finder.findRequiredView(source, R.id.iv_work_arrow, "field 'ivWorkArrow'"), R.id.iv_work_arrow, "field 'ivWorkArrow'");
        target.llWork = finder.castView(finder.findRequiredView(source, R.id.ll_work, "field 'llWork'"), R.id.ll_work, "field 'llWork'");
        // The description strings here and on the next line say 'heightTv' and 'weightTv' while
        // the fields are etHeight and etWeight, so a failure at these ids reports those
        // description names rather than the field names; searching the code for the message text
        // will not find these fields directly.
        target.etHeight = finder.castView(finder.findRequiredView(source, R.id.height_tv, "field 'heightTv'"), R.id.height_tv, "field 'heightTv'");
        // The binding uses the weight_tv id, and the cast is checked against the type of etWeight,
        // whatever that field is declared as.
        target.etWeight = finder.castView(finder.findRequiredView(source, R.id.weight_tv, "field 'weightTv'"), R.id.weight_tv, "field 'weightTv'");
        target.figureTv = finder.castView(finder.findRequiredView(source, R.id.figure_tv, "field 'figureTv'"), R.id.figure_tv, "field 'figureTv'");
        target.arrowD = finder.castView(finder.findRequiredView(source, R.id.arrow_d, "field 'arrowD'"), R.id.arrow_d, "field 'arrowD'");
        target.figureLay = finder.castView(finder.findRequiredView(source, R.id.figure_lay, "field 'figureLay'"), R.id.figure_lay, "field 'figureLay'");
        target.salaryTv = finder.castView(finder.findRequiredView(source, R.id.salary_tv, "field 'salaryTv'"), R.id.salary_tv, "field 'salaryTv'");
        target.arrowE = finder.castView(finder.findRequiredView(source, R.id.arrow_e, "field 'arrowE'"), R.id.arrow_e, "field 'arrowE'");
        target.salaryLay = finder.castView(finder.findRequiredView(source, R.id.salary_lay, "field 'salaryLay'"), R.id.salary_lay, "field 'salaryLay'");
        target.carsTv = finder.castView(finder.findRequiredView(source, R.id.cars_tv, "field 'carsTv'"), R.id.cars_tv, "field 'carsTv'");
        target.arrowF = finder.castView(finder.findRequiredView(source, R.id.arrow_f, "field 'arrowF'"), R.id.arrow_f, "field 'arrowF'");
        target.carsLay = finder.castView(finder.findRequiredView(source, R.id.cars_lay, "field 'carsLay'"), R.id.cars_lay, "field 'carsLay'");
        target.housesTv = finder.castView(finder.findRequiredView(source, R.id.houses_tv, "field 'housesTv'"), R.id.houses_tv, "field 'housesTv'");
        target.arrowG = finder.castView(finder.findRequiredView(source, R.id.arrow_g, "field 'arrowG'"), R.id.arrow_g, "field 'arrowG'");
        target.houseLay = finder.castView(finder.findRequiredView(source, R.id.house_lay, "field 'houseLay'"), R.id.house_lay, "field 'houseLay'");
        // As with height and weight, the id and message use 'signatureTv' while the field written
        // is etSignature.
        target.etSignature = finder.castView(finder.findRequiredView(source, R.id.signature_tv, "field 'signatureTv'"), R.id.signature_tv, "field 'signatureTv'");
        target.otherAttentionCountTv = finder.castView(finder.findRequiredView(source, R.id.other_attention_count_tv, "field 'otherAttentionCountTv'"), R.id.other_attention_count_tv, "field 'otherAttentionCountTv'");
        target.anntentionOtherTv = finder.castView(finder.findRequiredView(source, R.id.anntention_other_tv, "field 'anntentionOtherTv'"), R.id.anntention_other_tv, "field 'anntentionOtherTv'");
        target.attentionOtherLay = finder.castView(finder.findRequiredView(source, R.id.attention_other_lay, "field 'attentionOtherLay'"), R.id.attention_other_lay, "field 'attentionOtherLay'");
        target.dateTaLay = finder.castView(finder.findRequiredView(source, R.id.date_ta_lay, "field 'dateTaLay'"), R.id.date_ta_lay, "field 'dateTaLay'");
        target.sayhiLay = finder.castView(finder.findRequiredView(source, R.id.sayhi_lay, "field 'sayhiLay'"), R.id.sayhi_lay, "field 'sayhiLay'");
        target.bottomOtherUserLay = finder.castView(finder.findRequiredView(source, R.id.bottom_other_user_lay, "field 'bottomOtherUserLay'"), R.id.bottom_other_user_lay, "field 'bottomOtherUserLay'");
        target.attentionCountTv = finder.castView(finder.findRequiredView(source, R.id.attention_count_tv, "field 'attentionCountTv'"), R.id.attention_count_tv, "field 'attentionCountTv'");
        // The frame bound here and the progress bar layout on the next line both come from this
        // activity's layout through the same required lookup, so they must exist in that layout
        // even if they are only shown conditionally.
        target.flHasNet = finder.castView(finder.findRequiredView(source, R.id.fl_has_net, "field 'flHasNet'"), R.id.fl_has_net, "field 'flHasNet'");
        target.progressbarLinearlayout = finder.castView(finder.findRequiredView(source, R.id.ll_progressbar, "field 'progressbarLinearlayout'"), R.id.ll_progressbar, "field 'progressbarLinearlayout'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        // This is the last field bound. Adding a field means adding a line here, in the matching
        // position in unbind, and a view with that id in the layout, or the lookup will throw at
        // bind time.
        target.tvRightTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title_right, "field 'tvRightTitle'"), R.id.tv_title_right, "field 'tvRightTitle'");
    }

    /**
     * Releases the views bound in bind so the target no longer holds references to them; after
     * this returns, any code on the target that reads these fields sees null and must check before
     * use.
     */
    public void unbind(T target) {
        // The base binder clears its own fields first, which keeps the teardown order the same as
        // bind: base fields are handled before the ones declared here.
        super.unbind(target);
        // Each assignment below corresponds to one bind line, in the same order, from ivAddPhoto
        // through tvRightTitle; a field missing here would keep its view reachable after unbind.
        target.ivAddPhoto = null;
        target.noimage = null;
        target.tvNoimage = null;
        target.llNoimage = null;
        target.gridview = null;
        target.tvSincereAdvice = null;
        target.tvEditPhoto = null;
        target.etNick = null;
        target.tvAge = null;
        target.ivLabel = null;
        target.ivLevel = null;
        target.tvLevels = null;
        target.tvAge2 = null;
        target.ivArrow = null;
        target.llAge = null;
        target.tvMan = null;
        target.ivMan = null;
        target.llMan = null;
        target.tvGirl = null;
        target.ivGril = null;
        target.llGirl = null;
        target.tvMust = null;
        // viewSpaceOnce is cleared like the others even though it was stored without a cast in
        // bind.
        target.viewSpaceOnce = null;
        target.etMobile = null;
        target.tvGoarrow = null;
        target.llUserMobile = null;
        target.tvConstellatio = null;
        target.llConstellation = null;
        target.tvArea = null;
        target.ivAreaArrow = null;
        target.llArea = null;
        target.tvWork = null;
        target.ivWorkArrow = null;
        target.llWork = null;
        // The fields are cleared by their Java names, so etHeight, etWeight and etSignature appear
        // here under those names rather than the description names used in bind's error messages.
        target.etHeight = null;
        target.etWeight = null;
        target.figureTv = null;
        target.arrowD = null;
        target.figureLay = null;
        target.salaryTv = null;
        target.arrowE = null;
        target.salaryLay = null;
        target.carsTv = null;
        target.arrowF = null;
        target.carsLay = null;
        target.housesTv = null;
        target.arrowG = null;
        target.houseLay = null;
        target.etSignature = null;
        target.otherAttentionCountTv = null;
        target.anntentionOtherTv = null;
        target.attentionOtherLay = null;
        target.dateTaLay = null;
        target.sayhiLay = null;
        target.bottomOtherUserLay = null;
        target.attentionCountTv = null;
        target.flHasNet = null;
        target.progressbarLinearlayout = null;
        target.tvTitle = null;
        // Once this line runs, every field set in bind for this class has been cleared.
        target.tvRightTitle = null;
    }
}
