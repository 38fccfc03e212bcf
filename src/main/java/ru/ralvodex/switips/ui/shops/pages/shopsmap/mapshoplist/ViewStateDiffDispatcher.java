/*
 * Renders a cluster shop-list screen from its ViewState. Both renderer methods run on the first
 * dispatch, when there is no previous state. Later, each runs only when its value differs from the
 * previous state. Comparisons use Objects.equals, so a null on either side compares without
 * failing.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap.mapshoplist;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

import java.util.Objects;

public final class ViewStateDiffDispatcher implements DiffDispatcher<ClusterMapShopListScreen.ViewState> {

    public final ClusterMapShopListScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(ClusterMapShopListScreen.ViewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void dispatch(ClusterMapShopListScreen.ViewState state, ClusterMapShopListScreen.ViewState prevState) {
        // With no previous state, the cluster list and its state are each drawn once so the screen
        // starts complete.
        if (prevState == null) {
            renderer.renderClusters(state.getCluster());
            renderer.renderClustersState(state.getClusterState());
            return;
        }
        if (!Objects.equals(state.getCluster(), prevState.getCluster())) {
            renderer.renderClusters(state.getCluster());
        }
        if (!Objects.equals(state.getClusterState(), prevState.getClusterState())) {
            renderer.renderClustersState(state.getClusterState());
        }
    }
}
