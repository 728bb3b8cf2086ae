package com.velbeno.gifshow.valmedex.my.published;

import component.Callbacks;

public final class PublishedFeedPositionListener implements Callbacks.ActionListener<Number> {
    public final ValmeDexMyPublishedPageViewModel viewModel;

    public PublishedFeedPositionListener(ValmeDexMyPublishedPageViewModel pageViewModel) {
        this.viewModel = pageViewModel;
    }

    @Override
    public void onAction(Number feedPosition) {
        int position = feedPosition.intValue();
        Integer storedPosition = this.viewModel.getFeedPageModel().getScrollPosition().getValue();
        // Nothing is written when the feed's own scroll position already equals it. When a publish
        // button row heads the list, the list row is one further on, so feed work 5 is list row 6.
        if (storedPosition == null || position != storedPosition.intValue()) {
            if (this.viewModel.selectedContentType.getContainsPublishButtonItem()) {
                this.viewModel.getRecycleViewModel().getScrollPosition().setValue(position + 1);
            } else {
                this.viewModel.getRecycleViewModel().getScrollPosition().setValue(position);
            }
        }
    }
}
