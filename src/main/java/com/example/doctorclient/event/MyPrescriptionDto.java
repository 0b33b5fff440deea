package com.example.doctorclient.event;

/**
 * The doctor's prescriptions with what each earned (Prescription/getMyPrescription): the same
 * answer as MyPrescriptionsDto, whose rows carry the brokerage too.
 */
public class MyPrescriptionDto extends MyPrescriptionsDto {
}
