package com.valrevan.service.api.ntb.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The base of the new-to-bank responses: the error the server sends under "error".
 */
public class NtbDto implements Serializable {
    @SerializedName("error")
    private NtbErrorDto error;

    public NtbErrorDto getError() {
        return error;
    }
}
