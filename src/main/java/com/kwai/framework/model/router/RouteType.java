/*
 * Three route keys, usable wherever routing takes a RouteKey.
 */
package com.kwai.framework.model.router;

import routing.RouteKey;

public enum RouteType implements RouteKey {
    VALMEDEX_API,
    KRAFT_API,
    HTTPS
}
