package app.luckywheel;

/**
 * The LuckyWheelView's reward listener (set by setLuckyRoundItemSelectedListener). The result of a
 * spin is handled by ResultRevealListener through it; it declares no callback of its own.
 */
public interface RewardListener {
}
