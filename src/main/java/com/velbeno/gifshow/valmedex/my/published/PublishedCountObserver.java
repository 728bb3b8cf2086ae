package com.velbeno.gifshow.valmedex.my.published;

import component.Callbacks;

public final class PublishedCountObserver implements Callbacks.ActionListener<Number> {
    public final ValmeDexMyPublishedPageViewModel viewModel;

    public PublishedCountObserver(ValmeDexMyPublishedPageViewModel pageViewModel) {
        this.viewModel = pageViewModel;
    }

    @Override
    public void onAction(Number feedPosition) {
        int position = feedPosition.intValue();
        Integer storedPosition = this.viewModel.getFeedPageModel().getScrollPosition().getValue();
        // Nothing is written when the count equals the page-size count. When a publish button row
        // is shown, one extra slot is added, so 5 works give 6.
        if (storedPosition == null || position != storedPosition.intValue()) {
            if (this.viewModel.selectedContentType.getContainsPublishButtonItem()) {
                this.viewModel.getRecycleViewModel().getScrollPosition().setValue(position + 1);
            } else {
                this.viewModel.getRecycleViewModel().getScrollPosition().setValue(position);
            }
        }
    }
}
