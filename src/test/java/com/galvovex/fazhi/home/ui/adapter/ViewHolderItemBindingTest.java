/*
 * Checks the ButterKnife binding of HomePoliticalAdapter$ViewHolderItem against the
 * item_home_political layout: bind must set the container field to the view with that id, and
 * unbind must clear it and reject a second call. Binding to a view that lacks the id must fail
 * with a message naming the field.
 */
package com.galvovex.fazhi.home.ui.adapter;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.galvovex.fazhi.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewHolderItemBindingTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void bindSetsContainerAndUnbindClearsItOnce() {
    View itemView = LayoutInflater.from(context).inflate(R.layout.item_home_political, null);
    HomePoliticalAdapter$ViewHolderItem holder = new HomePoliticalAdapter$ViewHolderItem();
    Unbinder unbinder = ButterKnife.bind(holder, itemView);
    assertSame(itemView.findViewById(R.id.list_political_articles_container), holder.listPoliticalArticlesContainer);
    unbinder.unbind();
    assertNull(holder.listPoliticalArticlesContainer);
    // An Unbinder works only once; a second unbind throws.
    assertThrows(IllegalStateException.class, unbinder::unbind);
  }

  @Test
  public void bindWithoutContainerNamesTheField() {
    IllegalStateException e = assertThrows(IllegalStateException.class,
        () -> ButterKnife.bind(new HomePoliticalAdapter$ViewHolderItem(), new FrameLayout(context)));
    assertTrue(e.getMessage(), e.getMessage().contains("field 'listPoliticalArticlesContainer'"));
  }
}
