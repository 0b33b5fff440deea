package com.example.doctorclient.event.post;

/** The profile fields of UserInfoView.sevaDoctorsInfo; the profile screen posts its own JSON instead. */
public class UserInfoPost1 {
}
