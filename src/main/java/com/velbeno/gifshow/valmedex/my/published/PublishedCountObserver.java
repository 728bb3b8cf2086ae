package com.velbeno.gifshow.valmedex.my.published;

import component.Callbacks;

public final class PublishedCountObserver<T> implements Callbacks.ActionListener<Number> {
    public final ValmeDexMyPublishedPageViewModel viewModel;

    public PublishedCountObserver(ValmeDexMyPublishedPageViewModel valmeDexMyPublishedPageViewModel) {
        this.viewModel = valmeDexMyPublishedPageViewModel;
    }

    @Override
    public void onAction(Number num) {
        int intValue = num.intValue();
        Integer value = (Integer) this.viewModel.getPageSize().getCountLive().getValue();
        // Nothing is written when the count equals the page-size count. When a publish button row
        // is shown, one extra slot is added, so 5 works give 6.
        if (value == null || intValue != value.intValue()) {
            if (this.viewModel.loadMoreEnabled.getContainsPublishButtonItem()) {
                this.viewModel.getPageCursor().getCountLive().setValue(Integer.valueOf(intValue + 1));
            } else {
                this.viewModel.getPageCursor().getCountLive().setValue(intValue);
            }
        }
    }
}
