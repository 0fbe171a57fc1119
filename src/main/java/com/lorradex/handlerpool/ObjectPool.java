/*
 * Bounded FIFO pool over a linked blocking queue. obtain polls the head without waiting and
 * returns null when empty. recycle resets an object and then appends it only while fewer than
 * maxSize are held.
 */
package com.lorradex.handlerpool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.lorradex.annotation.ApiLevels;

/**
 * 简单对象池，以队列头尾维护对象，遵循FIFO
 */
@ApiLevels(levels={0,1,1674,49})
public class ObjectPool<T extends Poolable> {

    public BlockingQueue<T> queue = new LinkedBlockingQueue<>();
    public int maxSize;

    private ObjectPool(int size){
        maxSize=size;
    }


    public static ObjectPool create(int maxSize){
        return new ObjectPool<>(maxSize);
    }

    public int size(){
        return queue.size();
    }
    public T obtain(){
        return queue.poll();
    }
    public boolean recycle(T object){
        if(object==null){
            return false;
        }
        object.reset();
        // Reset has already run even when the object is rejected here.
        if(queue.size()>=maxSize){ return false; }
        return queue.offer(object);
    }


}
