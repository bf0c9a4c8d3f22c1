package app.api;

import app.cards2.InAppCardRepository;
import au.com.valrevan.service.FirstLoginBackgroundWorker;

public final class FirstLoginWorkerInjector {

    /**
     * Stores the InAppCardRepository in the worker's androidPayRepository field.
     */
    public static void setAndroidPayRepository(FirstLoginBackgroundWorker instance, InAppCardRepository repository) {
        instance.androidPayRepository = repository;
    }
}
