// Stand-in for net.minecraftforge.fml.event.IModBusEvent (Forge 47): marker of events that go on the mod bus.
package net.minecraftforge.fml.event;

public interface IModBusEvent {
}
