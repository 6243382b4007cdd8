/*
 * Holds a user's personal details for Gson, mapping the JSON's snake_case keys, such as
 * first_name, onto camelCase fields through @SerializedName; Lombok @Data supplies accessors,
 * equals, hashCode and toString.
 */
package com.lanmenia.app.utils.network.cloud_functions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class UserPersonalInfoModel {

    @SerializedName( "first_name" )
    @Expose
    private String firstName;

    @SerializedName( "last_name" )
    @Expose
    private String lastName;

    @SerializedName( "gender" )
    @Expose
    private String gender;

    @SerializedName( "phone_number" )
    @Expose
    private String phoneNumber;

    @SerializedName( "email" )
    @Expose
    private String email;

    @SerializedName( "photo_url" )
    @Expose
    private String photoUrl;

    @SerializedName( "birthday" )
    @Expose
    private String birthday;

    @SerializedName( "region" )
    @Expose
    private String region;

    @SerializedName( "lang" )
    @Expose
    private String lang;

    /**
     * Boxed Boolean: an absent accepted_terms key stays null, which differs from an explicit
     * false.
     */
    @SerializedName( "accepted_terms" )
    @Expose
    private Boolean acceptedTerms;

}
