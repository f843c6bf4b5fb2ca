package dravaro.tasks;

import com.google.inject.ImplementedBy;

import gg.normetro.api.InventorySetup;

/** What the tasks read of the arena; BrazierContext holds it. */
@ImplementedBy(BrazierContext.class)
public interface DravaroState
{
    boolean isActive();

    boolean needsRestock();

    boolean isBusy();

    Brazier getBrazier();

    boolean isInDravaro();

    boolean shouldChop();

    boolean isChoppingBlocked();

    BrazierLocation getBrazierLocation();

    InventorySetup getInventorySetup();
}
