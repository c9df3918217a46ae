/*
 * Request body listing the account ids to delete.
 */
package com.mineno.tools.http.model.req;

import java.util.List;

/**
 * Ids of the accounts to delete.
 */
public class LogoutReq {
    private List<Long> ids;

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
