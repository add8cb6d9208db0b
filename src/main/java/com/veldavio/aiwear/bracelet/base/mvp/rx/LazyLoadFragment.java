package com.veldavio.aiwear.bracelet.base.mvp.rx;

/**
 * Base of BaseFragment: an ImmersionFragment that asks for its data (requestData) once its view
 * is ready and it is first shown to the user, and again after its view is recreated.
 */
public abstract class LazyLoadFragment extends ImmersionFragment {

    private boolean dataRequested;

    public abstract void requestData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataRequested = false;
    }

    private void lazyLoad() {
        if (!dataRequested && isResumed() && getView() != null && getUserVisibleHint()) {
            dataRequested = true;
            requestData();
        }
    }
}
