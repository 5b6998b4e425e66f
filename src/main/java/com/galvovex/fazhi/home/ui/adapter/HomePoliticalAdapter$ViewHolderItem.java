package com.galvovex.fazhi.home.ui.adapter;

import android.widget.LinearLayout;

/**
 * The view binding class takes an instance as its target and sets its container.
 */
class HomePoliticalAdapter$ViewHolderItem {
  LinearLayout listPoliticalArticlesContainer;
}
