/*
 * Builds the row component for each view type of the published list: a placeholder, a publish
 * button backed by the page's button view model, or a skit item backed by the page's item view
 * model.
 */
package com.velbeno.gifshow.valmedex.my.published;

import org.jetbrains.annotations.NotNull;

import com.velbeno.gifshow.valmedex.base.recycleview.item.ValmeDexRecycleItemComponent;
import placeholder.PlaceholderHolder;
import publishedlist.PublishButtonPresenter;
import publishedlist.PublishedSkitItemHolder;
import recycleview.RecycleViewComponent;

public final class PublishedItemViewFactory implements RecycleViewComponent.ItemBuilder {
    public final ValmeDexMyPublishedPageViewModel viewModel;

    public PublishedItemViewFactory(ValmeDexMyPublishedPageViewModel pageViewModel) {
        this.viewModel = pageViewModel;
    }

    @Override
    @NotNull
    public final ValmeDexRecycleItemComponent<?, ?> createComponent(int viewType) {
        switch (viewType) {
            // View type 9999 gets a PlaceholderHolder, which takes no view model.
            case 9999:
                return new PlaceholderHolder();
            case ValmeDexMyPublishedPageViewModel.PUBLISH_BUTTON_TYPE:
                return new PublishButtonPresenter(this.viewModel.getPublishButtonViewModel());
            // Any other view type, unknown ones included, falls back to a skit item holder, so a
            // component is always returned.
            default:
                return new PublishedSkitItemHolder(this.viewModel.getItemViewModel());
        }
    }
}
