/*
 * Binds the five TextViews of the chat message row holder from a row view and clears them again.
 * bind looks up each id with findRequiredView, which fails with the quoted field name when the
 * view is absent, then casts the view to TextView and stores it in the matching holder field.
 * unbind sets all five fields back to null so the holder no longer refers to the views.
 */
package com.welratec.film.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class ZhuYInfoAdapter$ChatMessageVH$$ViewBinder<T extends ZhuYInfoAdapter.ChatMessageVH>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.date, "field 'date_textView'");
    target.date_textView = ((TextView)finder.castView(view, R.id.date, "field 'date_textView'"));
    view = (View)finder.findRequiredView(source, R.id.time, "field 'time_textView'");
    target.time_textView = ((TextView)finder.castView(view, R.id.time, "field 'time_textView'"));
    view = (View)finder.findRequiredView(source, R.id.month, "field 'month_textView'");
    target.month_textView = ((TextView)finder.castView(view, R.id.month, "field 'month_textView'"));
    view = (View)finder.findRequiredView(source, R.id.content, "field 'content_textView'");
    target.content_textView = ((TextView)finder.castView(view, R.id.content, "field 'content_textView'"));
    view = (View)finder.findRequiredView(source, R.id.money, "field 'money_textView'");
    target.money_textView = ((TextView)finder.castView(view, R.id.money, "field 'money_textView'"));
  }

  @Override
  public void unbind(T target)
  {
    target.date_textView = null;
    target.time_textView = null;
    target.month_textView = null;
    target.content_textView = null;
    target.money_textView = null;
  }
}
