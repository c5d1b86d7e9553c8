/*
 * Builds the modifier pieces for context menus and gathers their items. withState, sourceModifier
 * and applyNode wrap their values in StateNode, SourceNode and NodeFactory elements. collectItems
 * walks the descendants keyed by AnalyticsTracker.INSTANCE, lets each one add items and filters to
 * one MenuBuilder, then tidies the separators and applies the filters to the result.
 */
package ui.menu;

import app.academy.ui.MenuLayout;

import app.actions2.ViewCallbackDispatcher;

import app.dispatch3.SessionManager;

import billing.ReceiverDispatcher;

import charts.ChartData;
import charts.ChartStyle;

import collection.ResultHolder;

import functions.Function1;

import listviews.ListView;

import menubuilder.MenuBuilder;

import menuitems.MenuItem;
import menuitems.MenuItems;
import menuitems.MenuSeparator;

import modifier.ValueSource;

import node.DelegatableNode;
import node.NodeTraversal;

import providers.BoundsProvider;

import requests.DataRequest;

public abstract class MenuUtils {

    public static final ValueSource withState(ValueSource $this$withState, SessionManager state) {
        return $this$withState.then(new StateNode(state));
    }

    public static final MenuItems collectItems(DelegatableNode $this$collectItems) {
        MenuBuilder builder = new MenuBuilder();
        // A function reference to addFilter bound to this builder, handed to the visitor so that
        // traversed nodes can register filters on the same builder.
        ReceiverDispatcher addFilterReference = new ReceiverDispatcher(1, builder, MenuBuilder.class, "addFilter",
                "addFilter$foundation(Lkotlin/jvm/functions/Function1;)V", 0, 4);
        ViewCallbackDispatcher itemCollector = new ViewCallbackDispatcher(builder, 25);
        // Both the item collector and the filter reference write into builder, which is only read
        // after the traversal has finished.
        ViewCallbackDispatcher visitor = new ViewCallbackDispatcher(26, itemCollector, addFilterReference);
        NodeTraversal.traverseDescendants($this$collectItems, AnalyticsTracker.INSTANCE, visitor);
        ResultHolder result = new ResultHolder();
        ResultHolder items = builder.items;
        Object[] content = items.content;
        int size = items.size;
        // atStart is cleared at the first non-separator entry, before any filter runs on it.
        int atStart = 1;
        MenuItem previous = null;
        MenuSeparator separator = MenuSeparator.INSTANCE;
        // Example with no filter rejecting anything: [sep, sep, A, sep, sep, B, sep] drops two
        // leading separators, collapses the middle pair and removes the trailing one, leaving [A,
        // sep, B].
        for (int index = 0; index < size; index++) {
            MenuItem item = (MenuItem) content[index];
            // leading separators are dropped
            if (atStart != 0 && item == separator) {
                continue;
            }
            atStart = 0;
            // consecutive separators collapse into one
            if (item == separator && previous == separator) {
                continue;
            }
            // Only real items are filtered: every filter must return true for an item to be kept,
            // and the first rejection ends the check.
            if (item != separator) {
                boolean accepted = true;
                ResultHolder filters = builder.filters;
                Object[] filterContent = filters.content;
                int filterCount = filters.size;
                for (int i = 0; i < filterCount; i++) {
                    if (!(Boolean) ((Function1) filterContent[i]).invoke(item)) {
                        accepted = false;
                        break;
                    }
                }
                if (!accepted) {
                    continue;
                }
            }
            result.add(item);
            // previous changes only for kept entries, so two separators with a rejected item
            // between them still collapse into one.
            previous = item;
        }
        // a trailing separator is dropped as well
        Object last = !result.isEmpty() ? result.content[result.size - 1] : null;
        if ((MenuItem) last == separator) {
            result.removeAt(result.size - 1);
        }
        // The list view is created once, cached on result, and then wrapped in MenuItems.
        ListView view = result.listView;
        if (view == null) {
            view = new ListView(result, 1);
            result.listView = view;
        }
        return new MenuItems(view);
    }

    public static final ValueSource sourceModifier(ChartData source) {
        return new SourceNode(source);
    }

    /**
     * Appends a NodeFactory element, which creates or updates a ContextMenuNode from these four
     * values.
     */
    public static final ValueSource applyNode(ValueSource $this$applyNode, DataRequest state, MenuLayout layout, ChartStyle style, BoundsProvider handler) {
        return $this$applyNode.then(new NodeFactory(state, layout, style, handler));
    }
}
