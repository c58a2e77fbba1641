/*
 * Wraps a single public StyleFilterSearchResult as a Modelable.
 */
package com.common.app.model;

import com.priletor.common.model.Modelable;
import com.priletor.extensions.search.models.StyleFilterSearchResult;

public class StyleFilterModel implements Modelable {
    public StyleFilterSearchResult result;
}
