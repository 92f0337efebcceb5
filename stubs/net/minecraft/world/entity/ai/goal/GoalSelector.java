// Stand-in of the game's net.minecraft.world.entity.ai.goal.GoalSelector for running the mod here.
package net.minecraft.world.entity.ai.goal;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The goals of a mob with their priorities, in the order they were added. One goal runs at a time: the running
 * one goes on while it can, and a goal of a lower priority number that can be used takes its place.
 */
public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public void addGoal(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    public void removeAllGoals(Predicate<Goal> filter) {
        availableGoals.removeIf(wrapped -> {
            if (!filter.test(wrapped.getGoal())) {
                return false;
            }
            if (wrapped.isRunning()) {
                wrapped.stop();
            }
            return true;
        });
    }

    public Set<WrappedGoal> getAvailableGoals() {
        return Collections.unmodifiableSet(availableGoals);
    }

    /**
     * Runs one goal at a time; the game's runs goals together when their flags don't clash.
     */
    public void tick() {
        WrappedGoal running = availableGoals.stream().filter(WrappedGoal::isRunning).findFirst().orElse(null);
        if (running != null && !running.getGoal().canContinueToUse()) {
            running.stop();
            running = null;
        }
        for (WrappedGoal wrapped : availableGoals.stream().sorted(Comparator.comparingInt(WrappedGoal::getPriority)).toList()) {
            if (running != null && wrapped.getPriority() >= running.getPriority()) {
                break;
            }
            if (wrapped.getGoal().canUse()) {
                if (running != null) {
                    running.stop();
                }
                running = wrapped;
                running.start();
                break;
            }
        }
        if (running != null) {
            running.getGoal().tick();
        }
    }
}
