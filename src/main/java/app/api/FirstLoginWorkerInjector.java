package app.api;

import app.cards2.InAppCardRepository;
import au.com.valrevan.service.FirstLoginBackgroundWorker;

public final class FirstLoginWorkerInjector {

    /**
     * Stores the InAppCardRepository in the worker's androidPayRepository field, whatever the
     * method name says.
     */
    public static void setInterceptor(FirstLoginBackgroundWorker instance, InAppCardRepository repository) {
        instance.androidPayRepository = repository;
    }
}
