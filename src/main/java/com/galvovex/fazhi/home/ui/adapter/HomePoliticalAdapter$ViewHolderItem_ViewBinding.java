/*
 * Binds a view holder's container field to a LinearLayout looked up by id in a source view, and
 * clears that field on unbind. Binding happens in the constructor, and unbind may succeed only
 * once.
 */
package com.galvovex.fazhi.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fazhi.R;

public class HomePoliticalAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private HomePoliticalAdapter$ViewHolderItem target;

  public HomePoliticalAdapter$ViewHolderItem_ViewBinding(HomePoliticalAdapter$ViewHolderItem target, View source) {
    this.target = target;
    // Butter Knife fails if the view is missing or not a LinearLayout, and names this field in the
    // error.
    target.listPoliticalArticlesContainer = Utils.findRequiredViewAsType(source, R.id.list_political_articles_container, "field 'listPoliticalArticlesContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomePoliticalAdapter$ViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind call throw at the check above.
    this.target = null;

    target.listPoliticalArticlesContainer = null;
  }
}
